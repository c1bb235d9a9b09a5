/*
 * Logs each click on the cancel button under this class's simple name, then hands it to the view's
 * cancelClicked.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;
import android.view.View;

class BaseViewCancelClickListener implements View.OnClickListener {
	final BaseView view;

	BaseViewCancelClickListener(BaseView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Log.d(this.getClass().getSimpleName(), "cancel button clicked");
		view.cancelClicked();
	}
}
