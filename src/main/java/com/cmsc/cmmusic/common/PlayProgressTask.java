package com.cmsc.cmmusic.common;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/**
 * Every tick sends the play position (key "posiztion", as PlayProgressHandler reads it) to the
 * DIY box's mini player.
 */
class PlayProgressTask extends TimerTask {
	final MediaCommandReceiver receiver;

	PlayProgressTask(MediaCommandReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		if (OrderOwnRingView.seekBarHandle == null || !receiver.service.player.isPlaying()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("posiztion", receiver.service.player.getCurrentPosition());
		Message msg = new Message();
		msg.what = -1;
		msg.setData(bundle);
		OrderOwnRingView.seekBarHandle.sendMessage(msg);
	}
}
