/*
 * Tracks the slide-out of the file chooser's snapshot image. While it runs, the list is disabled
 * and the busy flag is set, so item taps are ignored. When it ends, both are cleared and the
 * snapshot image is hidden.
 */
package com.cmsc.cmmusic.common;

import android.view.View;
import android.view.animation.Animation;

class BitmapAnimationListener implements Animation.AnimationListener {
	final OpenFileOptions owner;
	BitmapAnimationListener(OpenFileOptions owner){
		this.owner=owner;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		owner.mIsAnimtionFlag = true;
		owner.mOpenFileListView.setEnabled(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.mOpenFileListView.setEnabled(true);
		owner.mIsAnimtionFlag = false;

		if (owner.mOpenFileListView == null || owner.mBitmapImgView == null){
			return;
		}
		owner.mBitmapImgView.setVisibility(View.GONE);
	}
}
