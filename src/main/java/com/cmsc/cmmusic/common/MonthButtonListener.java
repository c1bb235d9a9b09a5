/*
 * Click listener attached to the month-package button that VibrateRingOrderView2 builds; it keeps
 * a reference to that view.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class MonthButtonListener implements View.OnClickListener{
	final VibrateRingOrderView2 view;
	MonthButtonListener(VibrateRingOrderView2 view){
		this.view = view;
	}
	@Override
		public void onClick(View v) {

		}

}
