/*
 * Runs a one-song test player screen. onCreate loads one stream URL into a MediaPlayer, prepares
 * it asynchronously and wires the play, pause, stop and buy buttons to listener classes that act
 * on this activity's package-private fields. A Timer runs ProgressTimerTask every 100 ms, which
 * posts to progressHandler so the bar is updated on the main thread. The static paused and stopped
 * flags are shared by the pause and stop listeners, and onDestroy stops the timer before it
 * releases the player.
 */
package com.fenvero.cwmusic.second.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmsc.cmmusic.common.FullSongManagerInterface;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends Activity implements
		OnBufferingUpdateListener, OnCompletionListener, OnPreparedListener {
	/**
	 * Created together with the activity instance; onDestroy releases it, so nothing may use it
	 * after that.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	/** 是否已暂停 */
	static boolean paused = false;
	/** 是否已停止 */
	static boolean stopped = false;

	// 当前歌曲序号
	int currentIndex;

	private Button playButton;
	Button pauseButton;

	private Button stopButton;

	/**
	 * Set in onCreate and used by DownloadCallback and DownloadResultHandler as the context for
	 * their dialogs; it holds the instance that ran onCreate most recently.
	 */
	static TestActivity currentActivity;

	private Button buyButton;
	/**
	 * The time in ms of the last buy tap, set by BuyClickListener; DownloadResultHandler measures
	 * elapsed time against it.
	 */
	long requestTime;

	/**
	 * Used only to post DismissProgressRunnable from hideProgressBar, so the dismissal runs on the
	 * thread that built this handler.
	 */
	private DownloadResultHandler messageHandler = new DownloadResultHandler(
			this);
	ProgressBar progressBar;
	TextView loadText;

	private Timer timer = new Timer();
	ProgressDialog loadingDialog = null;
	ProgressDialog progressDialog;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_mediaplayer_new);
		currentActivity = this;
		// This index is shared by songNames, songUrls and songIds; 1 picks the second entry of
		// each.
		currentIndex = 1;
		mediaPlayer.reset();
		// 设置要播放的歌曲
		try {
			mediaPlayer.setDataSource(songUrls[currentIndex]);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream type takes effect only if it is set before preparing.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// prepareAsync returns at once, and buffering progress then arrives through
		// onBufferingUpdate once that listener is set below.
		mediaPlayer.prepareAsync();

		// 设置显示歌曲的名字
		TextView songNameText = (TextView) this.findViewById(R.id.text_name);
		songNameText.setText(songNames[currentIndex]);

		// 设置显示歌曲载入的状况
		loadText = (TextView) (this.findViewById(R.id.text_load));
		loadText.setText("加载中");

		// 设置显示歌曲进度的进度条
		progressBar = (ProgressBar) this.findViewById(R.id.music_progressBar);
		progressBar.setProgress(0);

		mediaPlayer.setOnBufferingUpdateListener(this);
		// onPrepared is empty, so preparing does not start playback by itself; the play button
		// starts it.
		mediaPlayer.setOnPreparedListener(this);
		// 启动进度条定时器
		timer.schedule(progressTask, 0, 100);

		// 初始化播放按钮
		playButton = (Button) findViewById(R.id.play);

		// 初始化暂停按钮
		pauseButton = (Button) findViewById(R.id.pause);

		// 初始化停止按钮
		stopButton = (Button) findViewById(R.id.stop);

		// 停止功能隐藏，为隐形
		stopButton.setVisibility(View.INVISIBLE);

		// 初始化购买按钮
		buyButton = (Button) findViewById(R.id.buy);

		// 绑定监听事件
		playButton.setOnClickListener(new PlayClickListener(this));
		pauseButton.setOnClickListener(new PauseClickListener(this));
		stopButton.setOnClickListener(new StopClickListener(this));
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	/**
	 * Display names indexed by currentIndex; only songNames[currentIndex] is shown, in text_name.
	 */
	static String[] songNames = { "羡慕你们", "我的母亲", "天意安排", "赛场", "囚禁",
			"这样的爱情不容易", "这声音很熟悉", "再爱我一次", "原来爱情如此简单", "永久有木有", "走错路", "最情歌",
			"暗里着迷", "避风港", "不够勇敢", "亲爱的那不是爱情", "情思中独困", "忍不住原谅", "伤心童话", "手拥" };

	static String songUrls[] = {
			// 羡慕你们
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/羡慕你们-张晓东/羡慕你们-张晓东.mp3",
			// 我的母亲
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/我的母亲-张晓东/我的母亲-张晓东.mp3",
			// 天意安排
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/天意安排-张晓东/天意安排-张晓东.mp3",
			// 赛场
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/赛场-张晓东/赛场-张晓东.mp3",
			// 囚禁
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/囚禁-张晓东/囚禁-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/情侣装-张晓东/情侣装-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/你就在我心里-张晓东/你就在我心里-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/梦-张晓东/梦-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/闷闷不语-张晓东/闷闷不语-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/门-张晓东/门-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/两颗心-张晓东/两颗心-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/哭泣的感觉-张晓东/哭泣的感觉-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/空口誓言-张晓东/空口誓言-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/看海-张晓东/看海-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/继续伪装-张晓东/继续伪装-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/对她的思念-张晓东/对她的思念-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/第二次明天-张晓东/第二次明天-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/春望-张晓东/春望-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/北南-张晓东/北南-张晓东.mp3",
			"http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/百里挑一-张晓东/百里挑一-张晓东.mp3", };

	/**
	 * Song identifiers sent with the download URL request; songIndex must be 0 to 19, or the
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	public static String songIds[] = {
			// 羡慕你们
			"600907000002799524",
			// 我的母亲
			"600907000002799528",
			// 天意安排
			"600907000002799532",
			// 赛场
			"600907000002799536",
			// 囚禁
			"600907000002799540",
			// 这样的爱情不容易
			"600907000002799604",
			// 这声音很熟悉
			"600907000002799608",
			// 再爱我一次
			"600907000002799612",
			// 原来爱情如此简单
			"600907000002799616",
			// 永久有木有
			"600907000002799620",
			// 走错路
			"600907000000981563",
			// 最情歌
			"600907000000981567",
			// 暗里着迷
			"600907000000981575",
			// 避风港
			"600907000000981579",
			// 不够勇敢
			"600907000000981583",
			// 亲爱的那不是爱情
			"600907000000981663",
			// 情思中独困
			"600907000000981667",
			// 忍不住原谅
			"600907000000981671",
			// 伤心童话
			"600907000000981675",
			// 手拥
			"600907000000981679", };

	// 请求整曲的下载地址
	public void fetchDownloadUrl(final int songIndex) {
		// The result goes to DownloadCallback, which casts it to DownloadResult and shows it in a
		// dialog unless currentActivity is finishing.
		FullSongManagerInterface.getFullSongDownloadUrl(currentActivity,
				songIds[songIndex], new DownloadCallback(this));
	}

	// 显示缓冲百分比
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Example: percent 42 shows "加载中 42%", and only 100 switches to the finished text.
		if (percent == 100) {
			loadText.setText("加载完成");
		} else {
			loadText.setText("加载中 " + percent + "%");
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	// 隐藏加载对话框
	@SuppressWarnings("deprecation")
	void hideProgressBar() {
		// Posting to messageHandler runs DismissProgressRunnable on that handler's looper,
		// whatever thread calls this; the runnable does nothing when loadingDialog is null.
		Log.d("MainLeiDian", "hideProgressBar invoked!");
		messageHandler.post(new DismissProgressRunnable(this));
	}

	/**
	 * This field is initialized with the other fields before onCreate runs, so it exists when
	 * onCreate schedules it every 100 ms.
	 */
	TimerTask progressTask = new ProgressTimerTask(this);

	// 设置播放准备
	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	/**
	 * Created during construction, so its messages are handled on the thread that built the
	 * activity; ProgressTimerTask sends message 0 to it from the timer thread.
	 */
	Handler progressHandler = new ProgressHandler(this);

	@Override
	protected void onDestroy() {
		// 停止进度条定时器, 再释放播放器
		timer.cancel();
		// Cancelling the timer stops new messages, and removing the queued ones keeps
		// ProgressHandler from reading the player after the release below.
		progressHandler.removeMessages(0);
		mediaPlayer.release();
		super.onDestroy();
	}
}
