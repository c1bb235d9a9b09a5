/*
 * Click listener that passes each click to LoginView.sureClicked.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class LoginSureClickListener implements View.OnClickListener {

	final LoginView view;

	LoginSureClickListener(LoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.sureClicked();
	}

}
