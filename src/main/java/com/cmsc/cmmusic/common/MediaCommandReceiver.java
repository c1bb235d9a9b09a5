/*
 * Turns the "mean" extra of each broadcast into a call on MediaService: play, pause, resume, seek
 * or stop. Each command is tested in its own if, and because the strings differ, one intent runs
 * one branch.
 */
package com.cmsc.cmmusic.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class MediaCommandReceiver extends BroadcastReceiver {

	final MediaService service;

	MediaCommandReceiver(MediaService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String mean = intent.getStringExtra("mean");

		if (mean.equals("com.android.ttpod.musicservicecommand.PLAY")) {

			// A missing or blank path skips service.play, but the current player's duration is
			// still sent to OrderOwnRingView's handler as message what -1.
			String path = intent.getStringExtra("path");
			Log.i("MediaService", "paly path = " + path);
			if (path != null && path.trim().length() > 0) {
				service.play(path);
			}
			int duration = service.player.getDuration();
			Bundle bundle = new Bundle();
			bundle.putInt("duration", duration);
			Message msg = new Message();
			msg.what = -1;
			msg.setData(bundle);
			OrderOwnRingView.seekBarHandle.sendMessage(msg);

			// Any earlier progress task is cancelled before a new one is scheduled, so only one
			// runs at a time; it starts after 5 ms and repeats every 500 ms.
			if (service.mTask != null) {
				service.mTask.cancel();
			}
			service.mTask = new PlayProgressTask(this);
			service.timer.schedule(service.mTask, 5, 500);
		}

		if (mean.equals("com.android.ttpod.musicservicecommand.PAUSE")) {
			service.pause();
		}

		if (mean.equals("com.android.ttpod.musicservicecommand.CONTIUNING")) {
			service.player.start();
		}

		if (mean.equals("com.android.ttpod.musicservicecommand.SEEK")) {
			// The sender must use this exact extra key; if it is absent, the player seeks to 0.
			int position = intent.getIntExtra("posiztion", 0);
			service.playerToPosiztion(position);
		}

		// Stop cancels progress updates and resets the player without releasing it.
		if (mean.equals("com.android.ttpod.musicservicecommand.STOP")) {
			if (service.mTask != null) {
				service.mTask.cancel();
			}
			if (service.player != null) {
				service.player.reset();
			}
		}

	}

}
