package com.fenvero.cwmusic.second.main;

import android.view.View;
import android.view.View.OnClickListener;

import java.io.IOException;

//暂停歌曲的监听事件
class PauseClickListener implements OnClickListener {

	final TestActivity activity;
	PauseClickListener(TestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Toggles on the static paused flag, which every instance of the activity shares.
		if (activity.mediaPlayer != null) {
			// 播放状态改变
			if (TestActivity.paused) {
				// After stop, the player must be prepared again before start; the blocking prepare
				// is used here. If it cannot read the source, the player stays stopped and paused.
				if (TestActivity.stopped) {
					try {
						activity.mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					// 清除停止状态
					TestActivity.stopped = false;
				}
				// 开始播放歌曲
				activity.mediaPlayer.start();
				activity.pauseButton.setText("暂停");
			} else {
				// 暂停播放歌曲
				activity.mediaPlayer.pause();
				activity.pauseButton.setText("继续");
			}
			// 播放状态取反
			TestActivity.paused = !TestActivity.paused;
		}
	}
}
