/*
 * Runnable that builds a new ExclusiveOrderView from the owning thread's activity and the stored
 * Bundle and makes it that activity's content, creating a fresh view on each run.
 */
package com.cmsc.cmmusic.common;

import android.os.Bundle;

class ExclusiveOrderRunnable implements Runnable{
	private final Bundle args;
	final ExclusiveServiceInfoThread thread;
	ExclusiveOrderRunnable(ExclusiveServiceInfoThread thread, Bundle args){
		this.thread = thread;
		this.args = args;
	}

	@Override
		public void run() {
			thread.activity.setContentView(new ExclusiveOrderView(thread.activity, args));
		}

}
