/*
 * Plays the current song window through one MediaPlayer and keeps the player view in step. start
 * must run first: it inflates the player view, and initPlayer prepares track 0 without playing,
 * schedules the 100 ms progress timer and wires the buttons. Tracks are played by index into
 * static title and URL arrays that loadTrackInfo copies from MusicDataManager. Progress flows from
 * ProgressPollTask on the timer thread to progressHandler, which moves the progress bar; release
 * stops the timer and drops the player.
 */
package com.fenvero.cwmusic.second.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.cmsc.cmmusic.common.FullSongManagerInterface;
import com.fenvero.cwmusic.second.tools.ActivityUtils;
import com.fenvero.gui.Button2;
import com.fenvero.gui.ImageView2;
import com.fenvero.gui.ProgressBar2;
import com.fenvero.gui.TextView2;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayerController implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
	private Button2 playButton;

	private Button2 stopButton;

	private Button2 buyButton;
	private ImageView2 prevButton;
	private ImageView2 nextButton;
	Button2 pauseView;
	ProgressBar2 progressBar;
	/**
	 * Index last passed to playTrack; the shown title and the data source are read with it.
	 */
	int currentIndex;
	TextView2 loadingText;
	/**
	 * Position that playNext and playPrevious step from; playAt and both of those set it.
	 */
	private int currentTrack = 0;
	private int nextTrack = 1;
	private int lastTrack = 1;
	private int bufferPercent = 0;
	Activity activity = null;
	private View playerView = null;
	MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Set by playTrack; onPrepared starts playback only while it is true, so the track prepared by
	 * initPlayer stays silent.
	 */
	private boolean playing = false;
	static boolean paused = false;
	static boolean needsPrepare = false;
	private ResultHandler playerHandlerTask = new ResultHandler(this);
	private Timer timer = new Timer();
	ProgressDialog fullSongDialog = null;

	/**
	 * Sized once when the class initializes, from the item count at that moment; loadTrackInfo
	 * fills them and needs a count no larger.
	 */
	static String[] titles = new String[MusicDataManager.getInstance()
			.getCount()];
	static String[] playUrls = new String[MusicDataManager.getInstance()
			.getCount()];

	public static String[] fullSongIds = new String[MusicDataManager
			.getInstance().getCount()];

	ProgressDialog progressDialog;
	long requestTime;

	private void playTrack(int track) {
		((TextView2) activity.findViewById(R.id.text_Tip))
				.setVisibility(View.GONE);
		playing = true;
		currentIndex = track;
		// stop then reset return the player to the idle state that setDataSource requires.
		mediaPlayer.stop();
		mediaPlayer.reset();
		pauseView.setBackgroundResource(R.drawable.player_pause);
		paused = false;
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			// setDataSource errors are only logged, and the track is then not prepared.
			mediaPlayer.setDataSource(playUrls[currentIndex]);
			// Preparation completes later in onPrepared, which starts the track because playing is
			// now true.
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		((TextView2) activity.findViewById(R.id.text_name))
				.setText(titles[currentIndex]);
		loadingText = (TextView2) activity.findViewById(R.id.text_load);
		loadingText.setText("加载中");
		progressBar = (ProgressBar2) activity.findViewById(R.id.music_progressBar);

		progressBar.setProgress(0);

		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
	}

	private void initPlayer() {
		currentIndex = 0;
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(playUrls[currentIndex]);
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextView2) activity.findViewById(R.id.text_name)).setText("");
		loadingText = (TextView2) activity.findViewById(R.id.text_load);
		loadingText.setText("");
		progressBar = (ProgressBar2) activity.findViewById(R.id.music_progressBar);
		progressBar.setProgress(0);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		// Polls every 100 ms from time 0 on the timer thread; ProgressPollTask forwards to
		// progressHandler.
		timer.schedule(progressTask, 0, 100);

		playButton = (Button2) activity.findViewById(R.id.play);
		pauseView = (Button2) activity.findViewById(R.id.pause);
		stopButton = (Button2) activity.findViewById(R.id.stop);
		stopButton.setVisibility(View.INVISIBLE);
		buyButton = (Button2) activity.findViewById(R.id.buy);
		playButton.setOnClickListener(new PlayListener(this));
		pauseView.setOnClickListener(new PlayPauseListener(this));
		stopButton.setOnClickListener(new StopListener(this));
		buyButton.setOnClickListener(new BuyListener(this));
		prevButton = (ImageView2) activity.findViewById(R.id.play_prev);
		nextButton = (ImageView2) activity.findViewById(R.id.play_next);
		prevButton.setOnClickListener(new PrevClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
	}

	TimerTask progressTask = new ProgressPollTask(this);

	/**
	 * Created while the controller is constructed, so its messages run on that thread's looper.
	 */
	Handler progressHandler = new ProgressPollHandler(this);

	/**
	 * Wraps to 0 from the last position, e.g. with five items 3 goes to 4 and 4 goes to 0.
	 */
	final void playNext() {
		nextTrack = currentTrack;
		if (nextTrack < MusicDataManager.getInstance().getCount() - 1) {
			nextTrack++;

		} else if (nextTrack >= MusicDataManager.getInstance().getCount() - 1) {
			nextTrack = 0;
		}
		currentTrack = nextTrack;
		playTrack(nextTrack);
	}

	/**
	 * Wraps from position 0 to the last item, e.g. with five items 0 goes to 4.
	 */
	final void playPrevious() {
		lastTrack = currentTrack;
		if (lastTrack >= 1) {
			lastTrack--;
		} else if (lastTrack < 1) {
			lastTrack = MusicDataManager.getInstance().getCount() - 1;
		}
		currentTrack = lastTrack;
		playTrack(lastTrack);
	}

	private void showPlayerView() {
		playerView = ActivityUtils.inflate(activity, playerView,
				R.layout.my_mediaplayer_new);
		ActivityUtils.addView(activity, playerView);
		playerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Posts the dialog dismissal through playerHandlerTask so it runs on that handler's thread.
	 */
	void hideProgressBar() {
		Log.d("MainDemo", "hideProgressBar invoked!");
		playerHandlerTask.post(new DismissFullSongDialogRunnable(this));
	}

	/**
	 * Requires start to have inflated playerView; sets currentTrack so next and previous continue
	 * from i.
	 */
	public void playAt(int i) {
		playerView.setVisibility(View.VISIBLE);
		playTrack(i);
		currentTrack = i;
	}

	public void start(Activity activity) {
		paused = false;
		needsPrepare = false;
		playing = false;
		this.activity = activity;
		showPlayerView();
		initPlayer();
	}

	/**
	 * Copies the first getCount() titles, stream URLs and full-song ids; entries past that count
	 * keep earlier values.
	 */
	public void loadTrackInfo() {
		for (int i = 0; i < MusicDataManager.getInstance().getCount(); i++) {

			titles[i] = MusicDataManager.getInstance().getTitle(i);
			// Play URLs come from getStreamUrl.
			playUrls[i] = MusicDataManager.getInstance().getStreamUrl(i);
			fullSongIds[i] = MusicDataManager.getInstance().getFullSongId(i);

		}
	}

	/**
	 * i indexes fullSongIds as filled by loadTrackInfo; FullSongUrlCallback shows the result.
	 */
	public void downloadFullSong(int i) {
		FullSongManagerInterface.getFullSongDownloadUrl(this.activity,
				fullSongIds[i], new FullSongUrlCallback(this));

	}

	/**
	 * Cancels the progress timer and drops its queued updates; mediaPlayer is null afterwards.
	 * ProgressPollTask and NextClickListener check for that.
	 */
	public void release() {
		timer.cancel();
		progressHandler.removeMessages(0);
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
		// At 100 percent the loading text is cleared; below it, the percentage shows only while a
		// track is requested but not yet playing, e.g. 40 appends 40%.
		if (percent == 100) {
			loadingText.setText("");
		} else {
			if (playing && (!mediaPlayer.isPlaying())) {
				loadingText.setText("加载中" + " " + percent + "%");
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A player prepared by initPlayer is not started here; PlayListener's start call plays it.
		if (playing) {
			loadingText.setText("");
			mp.start();

		}
	}
}
