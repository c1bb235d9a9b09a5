/*
 * Jumps back to the directory of a clicked path button and trims the buttons after it.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

import java.io.File;

class PathButtonClickListener implements View.OnClickListener {
	final OpenFileOptions owner;
	private final File targetDir;

	PathButtonClickListener(OpenFileOptions owner,File targetDir){
		this.owner=owner;
		this.targetDir=targetDir;
	}
	@Override
	public void onClick(View v) {
		// 移除相应的位置开始到最后位置的所有相关的View
		int buttonCount;
		for (int i = 0; i < owner.mButtonsLayout.getChildCount(); i++){
			
			if (v == owner.mButtonsLayout.getChildAt(i)){
				// Buttons after the clicked one are removed from the end. With 5 buttons and a
				// click on index 2, buttonCount is 3 and two are removed, leaving indices 0 to 2.
				buttonCount = owner.mButtonsLayout.getChildCount() - i;
				//从移除相应点击按钮到最后的所有按钮
				for (int j = 1; j < buttonCount; j++) {
					owner.mButtonsLayout.removeView(owner.mButtonsLayout.getChildAt(owner.mButtonsLayout.getChildCount() - 1));
				}
			} 
		}
		owner.getFiles(targetDir, true, true);
	}
}
