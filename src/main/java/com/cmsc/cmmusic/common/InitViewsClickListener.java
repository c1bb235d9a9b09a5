/*
 * Handles a click by calling initViews on the order-own-ring view with the argument 16.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class InitViewsClickListener implements View.OnClickListener {
	final OrderOwnRingView view;

	InitViewsClickListener(OrderOwnRingView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.initViews(16);
	}
}
