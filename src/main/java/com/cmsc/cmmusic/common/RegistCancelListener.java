/*
 * Cancel-button listener for RegistView that logs the click under this class's simple name and
 * then hands off to RegistView.cancelClicked.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;
import android.view.View;

class RegistCancelListener implements View.OnClickListener{
	final RegistView registView;
	RegistCancelListener(RegistView registView) {
		this.registView = registView;
	}
	@Override
			public void onClick(View v) {
				Log.d(getClass().getSimpleName(), "cancel button clicked");
				registView.cancelClicked();
			}

}
