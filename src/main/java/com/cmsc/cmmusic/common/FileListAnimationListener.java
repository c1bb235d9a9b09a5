/*
 * Tracks the list's own slide-in animation. On start it disables the list, sets the busy flag and
 * sets mAddTextViewFlag when the listing is empty. On end it re-enables the list, clears the busy
 * flag and hides the snapshot image.
 */
package com.cmsc.cmmusic.common;

import android.view.View;
import android.view.animation.Animation;

class FileListAnimationListener implements Animation.AnimationListener {
	final OpenFileOptions owner;
	FileListAnimationListener(OpenFileOptions owner){
		this.owner=owner;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		owner.mOpenFileListView.setEnabled(false);
		owner.mIsAnimtionFlag = true;
		if (owner.mFileList.size() == 0){
			owner.mAddTextViewFlag = true;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.mOpenFileListView.setEnabled(true);
		owner.mIsAnimtionFlag = false;
		if (owner.mOpenFileListView == null || owner.mBitmapImgView == null) {
			return;
		}
		owner.mBitmapImgView.setVisibility(View.GONE);
	}
}
