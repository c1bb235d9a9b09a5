/*
 * Opens MusicListActivity from the splash screen and then finishes the splash so that Back does
 * not return to it.
 */
package com.fenvero.cwmusic.second.main;

import android.content.Intent;

/** 打开歌曲列表并关闭欢迎界面 */
class OpenMusicListRunnable implements Runnable {

	final ScreenSplash splash;

	OpenMusicListRunnable(ScreenSplash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		Intent intent = new Intent(splash, MusicListActivity.class);
		splash.startActivity(intent);
		// 关闭当前欢迎界面
		splash.finish();
	}
}
