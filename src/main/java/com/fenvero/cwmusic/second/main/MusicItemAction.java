/*
 * Reacts to the three operation-dialog choices for one list position: onQqClicked hands the dialog
 * and position to activity.openOperation, while onZlClicked and onClClicked close the dialog and
 * start an SDK request whose result goes to a callback holding this action and the position.
 */
package com.fenvero.cwmusic.second.main;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;

class MusicItemAction implements OperationListener {
	private final OperationDialog dialog;
	final MusicListActivity activity;
	private final int index;
	MusicItemAction(MusicListActivity activity, OperationDialog dialog, int index) {
		this.activity = activity;
		this.dialog = dialog;
		this.index = index;
	}
	/**
	 * The dialog is not hidden here; openOperation receives it, unlike the other two choices.
	 */
	@Override
	public void onQqClicked() {
		activity.openOperation(dialog, index);
	}
	@Override
	public void onZlClicked() {
		activity.hideOperationDialog(dialog);
		// Passes getVibrateRingId(index) as the item id. The URL arrives in DownloadUrlCallback.
		VibrateRingManagerInterface.queryVibrateRingDownloadUrl(activity, MusicDataManager.getInstance().getVibrateRingId(index), new DownloadUrlCallback(this, index));
	}
	
	
	@Override
	public void onClClicked() {
		activity.hideOperationDialog(dialog);
		// Orders by getRingbackId(index). OrderResultCallback shows the result.
		RingbackManagerInterface.buyRingBackByOpenRingBack(activity,
				MusicDataManager.getInstance().getRingbackId(index),
				new OrderResultCallback(this, index));
	}
}
