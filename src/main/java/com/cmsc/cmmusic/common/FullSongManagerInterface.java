package com.cmsc.cmmusic.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry call: the full-song download of one song through CMMusicActivity; the result reaches the callback.
 */
public class FullSongManagerInterface {

	public static void getFullSongDownloadUrl(Context context, String musicId, CMMusicCallback callback) {
		CMMusicActivity.mCurCallback = callback;
		Intent intent = new Intent(context, CMMusicActivity.class);
		intent.putExtra("ReqType", CMMusicActivity.REQ_FULL_SONG);
		intent.putExtra("MusicId", musicId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
