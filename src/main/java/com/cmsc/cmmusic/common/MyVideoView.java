package com.cmsc.cmmusic.common;

import android.content.Context;
import android.widget.VideoView;

/**
 * The MV player view; CMMusicActivity gives it the saved play URI and its listeners.
 */
final class MyVideoView extends VideoView {

	MyVideoView(Context context) {
		super(context);
	}
}
