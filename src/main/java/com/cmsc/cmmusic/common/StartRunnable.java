/*
 * Posted to the handler after a successful SMS login, it calls the activity's start to resume the
 * flow.
 */
package com.cmsc.cmmusic.common;

class StartRunnable implements Runnable {
	final LoginRunnable owner;

	StartRunnable(LoginRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.view.mCurActivity.start();
	}
}
