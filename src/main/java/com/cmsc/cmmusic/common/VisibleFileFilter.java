/*
 * File filter used by the chooser's loader; it rejects hidden files and folders.
 */
package com.cmsc.cmmusic.common;

import java.io.File;
import java.io.FileFilter;

/** 过滤掉隐藏的文件和文件夹 */
class VisibleFileFilter implements FileFilter {
	final OpenFileOptions owner;
	VisibleFileFilter(OpenFileOptions owner){
		this.owner=owner;
	}
	/** 接受所有非隐藏的文件和文件夹 */
	@Override
	public boolean accept(File file) {
		String fileName = file.getName();
		if (!file.isHidden()
				&& (fileName.toUpperCase().endsWith("") || file.isDirectory())) {
			
			return true;
		}
		return false;
	}
}
