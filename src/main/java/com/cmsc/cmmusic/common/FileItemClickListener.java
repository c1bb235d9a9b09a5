/*
 * Handles a tap on the file chooser list. A directory is loaded as the new listing and gets its
 * own path button; a file's absolute path is handed to the open-file listener, if one is set.
 */
package com.cmsc.cmmusic.common;

import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener{
	final OpenFileOptions owner;
	FileItemClickListener(OpenFileOptions owner){
		this.owner=owner;
	}
	/** 每一个item的点击事件，拿到点击之后的文件列表并且如果是文件夹就进入下一目录，如果是文件则打开文件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps during a load or slide animation are dropped, because mFileList may be changing
		// then.
		if (owner.mIsAnimtionFlag) {
			return;
		}
		owner.mFile = owner.mFileList.get(position);

		// 判断该表项是否为文件夹
		if (owner.mFile.isDirectory()) {
			owner.getFiles(owner.mFile, false, true);
			owner.setButtonOnClick(owner.mFile);
		} else {
			if (owner.mDissmissReturnListener != null) {

				owner.mDissmissReturnListener.openFile(owner.mFile
						.getAbsolutePath());
				return;
			} 
		}
	}
}
