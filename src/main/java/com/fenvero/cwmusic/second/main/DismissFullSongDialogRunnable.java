/*
 * Dismisses the controller's fullSongDialog and sets it to null; hideProgressBar posts it through
 * the controller's handler, so it runs on that handler's thread.
 */
package com.fenvero.cwmusic.second.main;

class DismissFullSongDialogRunnable implements Runnable{

	final MusicPlayerController controller;

	DismissFullSongDialogRunnable(MusicPlayerController controller){
		this.controller = controller;
	}
	@Override
	public void run() {
		if (controller.fullSongDialog != null) {
			controller.fullSongDialog.dismiss();
			controller.fullSongDialog = null;
		}
	}
}
