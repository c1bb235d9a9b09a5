/*
 * Runnable that dismisses the given OperationDialog when run; a null dialog makes run do nothing.
 */
package com.fenvero.cwmusic.second.main;

class ActionRunnable implements Runnable {
	private final OperationDialog dialog;
	final MusicListActivity activity;

	ActionRunnable(MusicListActivity activity, OperationDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	public void run() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
