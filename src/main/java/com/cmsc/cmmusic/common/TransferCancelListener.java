/*
 * Cancel-button listener for TransferView that logs the click under this class's simple name and
 * then calls TransferView.cancelClicked.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;
import android.view.View;

class TransferCancelListener implements View.OnClickListener{
	final TransferView transferView;
	TransferCancelListener(TransferView transferView){
		this.transferView = transferView;
	}
	@Override
		public void onClick(View v) {
			Log.d(getClass().getSimpleName(), "cancel button clicked");
			transferView.cancelClicked();
		}

}
