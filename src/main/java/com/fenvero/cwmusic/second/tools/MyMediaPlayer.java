/*
 * Plays one song streamed from the static tables, picked by the "position" extra. onCreate sets a
 * source and starts an asynchronous prepare, and onPrepared starts playback. A Timer fires every
 * 100 ms, and ProgressTimerTask posts to ProgressUpdateHandler so the bar is updated on the main
 * thread. The button listeners share the static instance, isPaused and needsPrepare with this
 * class. The buy button asks the music SDK for a full-song URL, and DownloadCallback reports the
 * result.
 */
package com.fenvero.cwmusic.second.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmsc.cmmusic.common.FullSongManagerInterface;
import com.fenvero.cwmusic.second.main.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MyMediaPlayer extends Activity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Created with the activity and released in onDestroy; the listeners and timer tasks check it
     * for null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    private Button playButton;
    Button pauseButton;
    private Button stopButton;
    private Button buyButton;
    TextView loadingText;

    ProgressBar progressBar;
    /**
     * Parallel to songUrls and songIds: one index names, streams and identifies the same song, so
     * songIndex must be in 0..19.
     */
    static String songNames[] =
            {
                    "羡慕你们",
                    "我的母亲",
                    "天意安排",
                    "赛场",
                    "囚禁",
                    "这样的爱情不容易",
                    "这声音很熟悉",
                    "再爱我一次",
                    "原来爱情如此简单",
                    "永久有木有",
                    "走错路",
                    "最情歌",
                    "暗里着迷",
                    "避风港",
                    "不够勇敢",
                    "亲爱的那不是爱情",
                    "情思中独困",
                    "忍不住原谅",
                    "伤心童话",
                    "手拥"
            };
    static String songUrls[] =
            {
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/羡慕你们-示例歌手/羡慕你们-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/我的母亲-示例歌手/我的母亲-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/天意安排-示例歌手/天意安排-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/赛场-示例歌手/赛场-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/囚禁-示例歌手/囚禁-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/这样的爱情不容易-示例歌手/这样的爱情不容易-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/这声音很熟悉-示例歌手/这声音很熟悉-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/再爱我一次-示例歌手/再爱我一次-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/原来爱情如此简单-示例歌手/原来爱情如此简单-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/永久有木有-示例歌手/永久有木有-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/走错路-示例歌手/走错路-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/最情歌-示例歌手/最情歌-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/暗里着迷-示例歌手/暗里着迷-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/避风港-示例歌手/避风港-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/不够勇敢-示例歌手/不够勇敢-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/亲爱的那不是爱情-示例歌手/亲爱的那不是爱情-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/情思中独困-示例歌手/情思中独困-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/忍不住原谅-示例歌手/忍不住原谅-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/伤心童话-示例歌手/伤心童话-示例歌手.mp3",
                    "http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/手拥-示例歌手/手拥-示例歌手.mp3"
            };
    /**
     * Passed to FullSongManagerInterface to request the full-song download URL for the matching
     * index.
     */
    public static String songIds[] =
            {
                    "600907000002799524",
                    "600907000002799528",
                    "600907000002799532",
                    "600907000002799536",
                    "600907000002799540",
                    "600907000002799604",
                    "600907000002799608",
                    "600907000002799612",
                    "600907000002799616",
                    "600907000002799620",
                    "600907000000981563",
                    "600907000000981567",
                    "600907000000981575",
                    "600907000000981579",
                    "600907000000981583",
                    "600907000000981663",
                    "600907000000981667",
                    "600907000000981671",
                    "600907000000981675",
                    "600907000000981679"
            };


    /**
     * Built during activity construction on the main thread, so its messages and posts run there.
     */
    private PlayerHandler uiHandler = new PlayerHandler(this);
    /**
     * Owns one background thread, which is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Dismissed and set to null by DismissProgressTask, which hideProgressBar posts.
     */
    ProgressDialog loadingDialog = null;
    /**
     * Dismissed by PlayerHandler when it is non-null.
     */
    ProgressDialog progressDialog;

    TimerTask progressTask = new ProgressTimerTask(this);
    /**
     * Bound to the main looper, so progress messages sent from the timer thread touch the views
     * safely.
     */
    Handler progressHandler = new ProgressUpdateHandler(this);
    /**
     * Static, so these flags outlive one activity instance; onCreate does not reset them.
     */
    static boolean isPaused = false;
    static boolean needsPrepare = false;

    int songIndex;
    /**
     * Set by DownloadClickListener and reset by PlayerHandler after a gap of 5000 ms or more.
     */
    long lastRequestTime;

    /**
     * Assigned in onCreate and read by the listeners, DownloadCallback, PlayerHandler and
     * requestSongUrl as the context.
     */
    static MyMediaPlayer instance;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_mediaplayer_new);
        // Set before any listener is created, because the back and download paths go through the
        // static instance.
        instance = this;

        // getExtras() must be non-null; a missing "position" key yields 0, the first song.
        songIndex = getIntent().getExtras().getInt("position");
        // reset returns the player to its idle state, which setDataSource requires.
        mediaPlayer.reset();
        // A failure here is only printed, so the code below still runs.
        try {
            mediaPlayer.setDataSource(songUrls[songIndex]);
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
        // Returns at once. The listeners registered below still get the callback, because it is
        // delivered on this thread's looper after onCreate returns.
        mediaPlayer.prepareAsync();


        TextView name = (TextView) findViewById(R.id.text_name);
        name.setText(songNames[songIndex]);

        loadingText = (TextView) findViewById(R.id.text_load);
        loadingText.setText("加载中");


        progressBar = (ProgressBar) findViewById(R.id.music_progressBar);
        // Starts at 0, and ProgressUpdateHandler raises it once playback reports a duration.
        progressBar.setProgress(0);

        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);



			/* 设置定时器 实时更新进度条 */
        timer.schedule(progressTask, 0, 100);





        playButton = (Button) findViewById(R.id.play);
        pauseButton = (Button) findViewById(R.id.pause);
        stopButton = (Button) findViewById(R.id.stop);
        //          去除停止按钮
        stopButton.setVisibility(View.INVISIBLE);
        buyButton = (Button) findViewById(R.id.buy);

        // The button with the play id closes the activity rather than starting playback.
        playButton.setOnClickListener(new BackClickListener(this));
        pauseButton.setOnClickListener(new PlayPauseClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        // Downloads go through DownloadClickListener, which records lastRequestTime before calling
        // requestSongUrl.
        buyButton.setOnClickListener(new DownloadClickListener(this));
    }

    /**
     * Can be called from any thread, because the dismissal is posted to uiHandler.
     */
    void hideProgressBar() {
        Log.d("MainLeiDian", "hideProgressBar invoked!");

        uiHandler.post(new DismissProgressTask(this));
    }

    //    获取url
    public void requestSongUrl(int songIndex) {
        // The result arrives in DownloadCallback.operationResult; songIndex outside 0..19 throws.
        FullSongManagerInterface.getFullSongDownloadUrl(MyMediaPlayer.instance, songIds[songIndex], new DownloadCallback(this));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();// 加载完成后开始播放
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is how much of the stream is buffered; at 100 the label switches to its
        // completed text, otherwise it shows the number, e.g. 42%.
        if (percent == 100) {
            loadingText.setText("加载完成");
        } else {
            loadingText.setText("加载中 " + percent + "%");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    protected void onDestroy() {
        // stop progress polling before the player is released
        timer.cancel();
        // Drops progress messages already queued, so none reads the player after release.
        progressHandler.removeMessages(0);
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }


}
