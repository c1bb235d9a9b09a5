/*
 * Returns the file chooser to its root directory and removes every path button except the first.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

import java.io.File;

class RootButtonClickListener implements View.OnClickListener {
	final OpenFileOptions owner;
	final File rootDir;
	// 根目录点击按钮事件
	RootButtonClickListener(OpenFileOptions owner){
		this.owner=owner;
		// The root is fixed from mSdcardPath when the listener is built.
		this.rootDir = new File(this.owner.mSdcardPath);
	}
	@Override
	public void onClick(View v) {
		owner.getFiles(rootDir, true, true);
		// 移除相应的位置开始到最后位置的所有相关的View
		int buttonCount = owner.mButtonsLayout.getChildCount();
		// With 4 buttons, the loop removes the last three, leaving only the root button.
		for (int i = 1; i < buttonCount; i++) {
			owner.mButtonsLayout.removeView(owner.mButtonsLayout.getChildAt(owner.mButtonsLayout.getChildCount() - 1));
		}
	}
}
