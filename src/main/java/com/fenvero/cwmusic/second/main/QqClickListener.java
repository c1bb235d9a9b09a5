/*
 * Forwards taps on the dialog's Qq button to its OperationListener, and ignores them while no
 * listener is set.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

class QqClickListener implements OnClickListener {
	final OperationDialog dialog;
	QqClickListener(OperationDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		if(dialog.listener!=null){
			dialog.listener.onQqClicked();
		}
	}
}
