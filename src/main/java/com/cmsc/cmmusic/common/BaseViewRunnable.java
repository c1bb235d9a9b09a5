/*
 * Runnable that, when run, makes the stored BaseView the activity's content view; since it calls
 * setContentView, it belongs on the activity's UI thread.
 */
package com.cmsc.cmmusic.common;

class BaseViewRunnable implements Runnable{
	private final BaseView view;
	final CMMusicActivity activity;
	BaseViewRunnable(CMMusicActivity activity, BaseView view){
		this.activity = activity;
		this.view = view;
	}

	@Override
		public void run() {
			activity.setContentView(view);
		}

}
