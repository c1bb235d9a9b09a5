/*
 * Applies an order type to an OrderView on the handler's thread. The net type refreshes names,
 * member info and the net layout and shows the content area. The sms type shows the SMS area
 * instead. Any other type changes neither area.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.OrderPolicy.OrderType;

class UpdateViewRunnable implements Runnable {
	final OrderView view;
	private final OrderType type;

	UpdateViewRunnable(OrderView view, OrderType type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public void run() {
		switch (type) {
		case net:
			if (view.policyObj != null) {
				MusicInfo musicInfo = view.policyObj.getMusicInfo();
				// Without music info, the names from the launch extras stay in place.
				if (musicInfo != null) {
					view.curSongName = musicInfo.getSongName();
					view.curSingerName = musicInfo.getSingerName();
				}
				view.updateMemInfoView();
				view.updateNetView();
			}
			view.contentView.setVisibility(View.VISIBLE);
			view.smsView.setVisibility(View.GONE);
			break;
		case sms:
			view.contentView.setVisibility(View.GONE);
			view.smsView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// An empty or null name hides its line: curSongName "" blanks txtSongName and sets it
		// GONE.
		if (view.curSongName != null && view.curSongName.length() > 0) {
			view.txtSongName.setText("歌   曲:   " + view.curSongName);
			view.txtSongName.setVisibility(View.VISIBLE);
		} else {
			view.txtSongName.setText("");
			view.txtSongName.setVisibility(View.GONE);
		}

		if (view.curSingerName != null && view.curSingerName.length() > 0) {
			view.txtSingerName.setText("歌   手:   " + view.curSingerName);
			view.txtSingerName.setVisibility(View.VISIBLE);
		} else {
			view.txtSingerName.setText("");
			view.txtSingerName.setVisibility(View.GONE);
		}
		view.setVisibility(View.VISIBLE);
	}
}
