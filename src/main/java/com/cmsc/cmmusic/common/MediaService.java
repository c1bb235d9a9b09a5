package com.cmsc.cmmusic.common;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the DIY box's local file for its mini player. Commands come as broadcasts with the extra
 * "mean" (MediaCommandReceiver); the end of a file is broadcast as ACTION_PLAY_END.
 */
public class MediaService extends Service implements MediaPlayer.OnCompletionListener {
	static final String ACTION_COMMAND = "com.android.ttpod.musicservicecommand";
	static final String ACTION_PLAY_END = "com.android.ttpod.musicservicecommand.PLAYEND";

	/** Told of player errors; the DIY box sets it before it starts the service. */
	interface ErrorListener extends MediaPlayer.OnErrorListener {
	}

	static ErrorListener errorListener;

	MediaPlayer player;
	TimerTask mTask;
	Timer timer;
	private MediaCommandReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(errorListener);
		timer = new Timer(true);
		receiver = new MediaCommandReceiver(this);
		registerReceiver(receiver, new IntentFilter(ACTION_COMMAND));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	void play(String path) {
		try {
			player.reset();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	void playerToPosiztion(int ms) {
		player.seekTo(ms);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		sendBroadcast(new Intent(ACTION_PLAY_END));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		timer.cancel();
		player.release();
		super.onDestroy();
	}
}
