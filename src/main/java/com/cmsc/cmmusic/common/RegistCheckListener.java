/*
 * Keeps RegistView's confirm button enabled exactly while the watched check box is checked, so
 * unchecking it disables confirmation again.
 */
package com.cmsc.cmmusic.common;

import android.widget.CompoundButton;

class RegistCheckListener implements CompoundButton.OnCheckedChangeListener{
	final RegistView registView;
	RegistCheckListener(RegistView registView){
		this.registView = registView;
	}
	@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				registView.btnSure.setEnabled(true);
			} else {
				registView.btnSure.setEnabled(false);
			}
		}

}
