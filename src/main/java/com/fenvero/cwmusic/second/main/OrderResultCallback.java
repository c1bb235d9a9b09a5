/*
 * Shows the ringback order result for one list position in an alert titled with that position's
 * current title; a null result shows nothing.
 */
package com.fenvero.cwmusic.second.main;

import android.app.AlertDialog;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.Result;

class OrderResultCallback implements CMMusicCallback {
	final MusicItemAction action;
	private final int index;
	OrderResultCallback(MusicItemAction musicItemAction, int index) {
		this.action = musicItemAction;
		this.index = index;
	}

	public void handleOrderResult(Result ringbackResult) {
		if (null != ringbackResult) {
				new AlertDialog.Builder(action.activity)
						.setTitle(MusicDataManager.getInstance().getTitle(index) + " 订购彩铃")
						.setMessage(ringbackResult.toString())
						.setPositiveButton("确认",
								null)
						.show();
		}
	}

	/**
	 * The cast assumes a Result or null; any other object throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void operationResult(Object t) {
		handleOrderResult((Result)t);
	}
}
