package com.cmsc.cmmusic.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry call: buying one song as ringback while opening the ringback service, through CMMusicActivity; the result reaches the callback.
 */
public class RingbackManagerInterface {

	public static void buyRingBackByOpenRingBack(Context context, String musicId, CMMusicCallback callback) {
		CMMusicActivity.mCurCallback = callback;
		Intent intent = new Intent(context, CMMusicActivity.class);
		intent.putExtra("ReqType", CMMusicActivity.REQ_BUY_RINGBACK_OPEN);
		intent.putExtra("MusicId", musicId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
