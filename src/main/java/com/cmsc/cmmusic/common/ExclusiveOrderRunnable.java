package com.cmsc.cmmusic.common;

import android.os.Bundle;

class ExclusiveOrderRunnable implements Runnable{
	private final Bundle args;
	final ServiceInfoThread thread;
	ExclusiveOrderRunnable(ServiceInfoThread thread, Bundle args){
		this.thread = thread;
		this.args = args;
	}

	@Override
		public void run() {
			ExclusiveOrderView exclusiveOrderView = new ExclusiveOrderView(
					thread.activity, args);
				thread.activity.setContentView(exclusiveOrderView);
		}

}
