/*
 * Calls the click listener stored on the owner's button, passing that button, so a listener must
 * be set before it runs.
 */
package com.fenvero.gui;

class ClickRunnable implements Runnable {
	final ClickAnimationListener owner;
	
	ClickRunnable(ClickAnimationListener listener) {
		owner = listener;
	}
	
	@Override
	public void run() {
		owner.button.clickListener.onClick(owner.button);
	}
}
