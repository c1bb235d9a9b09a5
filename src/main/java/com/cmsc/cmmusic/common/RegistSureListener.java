/*
 * Confirm-button listener for RegistView that forwards every click to RegistView.sureClicked with
 * no checks of its own.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class RegistSureListener implements View.OnClickListener{
	final RegistView registView;
	RegistSureListener(RegistView registView){
		this.registView = registView;
	}
	@Override
			public void onClick(View v) {
				registView.sureClicked();
			}

}
