/*
 * Plays the clicked row: marks it selected, starts playback at that position, then asks the
 * adapter to redraw so the selection shows.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;

import com.fenvero.cwmusic.second.tools.ListItemSelection;

class ItemPlayClickListener implements View.OnClickListener{
	final MusicListAdapter adapter;
	private final int position;

	ItemPlayClickListener(MusicListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		ListItemSelection.selectItem(position);
		
		adapter.activity.helper.playAt(position);
		adapter.notifyDataSetChanged();

	}
	
}
