/*
 * Runnable that, when run, makes the stored ViewGroup the activity's content view; it calls
 * setContentView, so run it on the UI thread.
 */
package com.cmsc.cmmusic.common;

import android.view.ViewGroup;

class ViewGroupRunnable implements Runnable{
	final CMMusicActivity activity;
	private final ViewGroup group;
	ViewGroupRunnable(CMMusicActivity activity, ViewGroup group){
		this.activity = activity;
		this.group = group;
	}
	@Override
		public void run() {
			activity.setContentView(group);
		}

}
