/*
 * Opens the operation dialog for the row whose position the adapter stored in the clicked button's
 * tag.
 */
package com.fenvero.cwmusic.second.main;

import android.view.View;

class ItemEntryClickListener implements View.OnClickListener{
	final MusicListAdapter adapter;

	ItemEntryClickListener(MusicListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		int index = Integer.parseInt(v.getTag().toString());
		adapter.activity.showOperationDialog(index);
	}
	
}
