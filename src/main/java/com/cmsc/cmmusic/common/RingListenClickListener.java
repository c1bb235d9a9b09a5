/*
 * Keeps the music id given at construction and, on each click, asks the ring view to play that
 * id's ring.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class RingListenClickListener implements View.OnClickListener {
	final OrderOwnRingView view;
	private final String musicId;

	RingListenClickListener(OrderOwnRingView view, String musicId) {
		this.view = view;
		this.musicId = musicId;
	}

	@Override
	public void onClick(View v) {
		view.ringListen(musicId);
	}
}
