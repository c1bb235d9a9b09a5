package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.MusicInfoResult;

/**
 * Synchronous song information query; call it off the UI thread.
 */
public class MusicQueryInterface {

	public static MusicInfoResult getMusicInfoByMusicId(Context context, String musicId) throws Exception {
		return SdkRequestHelper.parseMusicInfoResult(HttpHelper.postForStream(context,
				"http://203.0.113.10:94/sdkServer/1.0/music/query",
				SdkRequestHelper.wrapRequestXml("<musicId>" + musicId + "</musicId>")));
	}
}
