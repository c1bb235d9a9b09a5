/*
 * Confirm-button listener for TransferView that forwards every click straight to
 * TransferView.sureClicked.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class TransferSureListener implements View.OnClickListener{
	final TransferView transferView;
	TransferSureListener(TransferView transferView){
		this.transferView = transferView;
	}
	@Override
		public void onClick(View v) {
			transferView.sureClicked();
		}

}
