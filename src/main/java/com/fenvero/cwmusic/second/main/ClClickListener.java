/*
 * Forwards taps on the dialog's Cl button to its OperationListener, and ignores them while no
 * listener is set.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

class ClClickListener implements OnClickListener {
	final OperationDialog dialog;
	ClClickListener(OperationDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onClClicked();
		}
	}
}
