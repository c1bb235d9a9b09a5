/*
 * Click listener that dismisses the file chooser through its owner's dissmissFileOptions.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class FileOptionsDismissListener implements View.OnClickListener {
	final OpenFileOptions owner;
	
	FileOptionsDismissListener(OpenFileOptions owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.dissmissFileOptions();
	}
}
