/*
 * Receives taps on the three action buttons of OperationDialog.
 */
package com.fenvero.cwmusic.second.main;

public interface OperationListener {

	public void onQqClicked();
	
	public void onZlClicked();
	
	public void onClClicked();
}
