/*
 * Prepares a preview of the synthesized ring off the UI thread. With a non-empty URL, it stores a
 * new MediaPlayer in the view's ownRingListenMediaPlayer and prepares it asynchronously.
 * ListenPreparedListener then starts playback once the player is ready. A null or empty URL shows
 * a synthesis-failed toast instead.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

class OwnRingListenTask implements Runnable {
    final OrderOwnRingView ownRingView;
    private final String listenUrl;

    OwnRingListenTask(OrderOwnRingView view, String url) {
        this.listenUrl = url;
        this.ownRingView = view;
    }

    @Override
    public void run() {
        try {
            Log.i("OrderOwnRingView_ownRingListenRsp", "个性化铃音彩铃试听地址url = " + this.listenUrl);
            if (this.listenUrl != null && this.listenUrl.length() > 0) {
                this.ownRingView.ownRingListenMediaPlayer = new MediaPlayer();
                this.ownRingView.ownRingListenMediaPlayer.reset();
                this.ownRingView.ownRingListenMediaPlayer.setDataSource(this.listenUrl);
                this.ownRingView.ownRingListenMediaPlayer.prepareAsync();
                this.ownRingView.ownRingListenMediaPlayer.setOnPreparedListener(new ListenPreparedListener(this));
            } else {
                this.ownRingView.mCurActivity.showToast("铃音合成失败了，请联系管理员！");
            }
        } catch (IOException e) {
            // Only an IOException, such as one from setDataSource, also hides the progress bar and
            // tells the user; the other caught exceptions are just printed.
            e.printStackTrace();
            this.ownRingView.mCurActivity.hideProgressBar();
            this.ownRingView.mCurActivity.showToast("铃音合成失败了，请联系管理员！");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
