/*
 * Shows the full-song download URL result from FullSongManagerInterface: a non-null result appears
 * in an alert as its toString text, and the result is logged either way, printing null when none
 * came.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;
import android.util.Log;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.DownloadResult;

class FullSongUrlCallback implements CMMusicCallback {
	final MusicPlayerController controller;

	FullSongUrlCallback(MusicPlayerController controller) {
		this.controller = controller;
	}

	public void handleFullSongResult(DownloadResult fullSongUrlResult) {
		if (fullSongUrlResult != null) {

			new AlertDialog.Builder(controller.activity)
					.setTitle("getFullSongDownloadUrlByNet")
					.setMessage(fullSongUrlResult.toString())
					.setPositiveButton("确认", null).show();
			
		}
		Log.d("MainDemo", "FullSong Download result is "
				+ fullSongUrlResult);
	}

	/**
	 * The cast assumes a DownloadResult or null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void operationResult(Object t) {
		handleFullSongResult((DownloadResult) t);
	}
}
