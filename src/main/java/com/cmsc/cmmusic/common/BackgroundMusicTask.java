/*
 * Runs off the UI thread after a pick in the background-music spinner. It looks up the music id at
 * the chosen position in OrderOwnRingView.musicsId and asks SdkRequestHelper for that track. When
 * the response code is "000000", it builds a new MediaPlayer on the response URL and prepares it
 * asynchronously. Playback starts later, in RingPreparedListener, which receives this task. The
 * new player replaces ownRingListenMediaPlayer in the shared view, so MusicSpinnerSelectListener
 * stops and releases the old one before starting this task.
 */
package com.cmsc.cmmusic.common;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class BackgroundMusicTask implements Runnable {
    /**
     * Gives RingPreparedListener a way back to the view through parent.ownRingView.
     */
    final MusicSpinnerSelectListener parent;
    private final int position;

    BackgroundMusicTask(MusicSpinnerSelectListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        Log.i("OrderOwnRingView", this.parent.ownRingView.musicspinner.getSelectedItem() + "---" + this.position + "被点击了");

        // Every exception caught below is only printed: no toast is shown and the view keeps the
        // state set so far.
        try {
            Log.i("OrderOwnRingView", "musicsId = " + OrderOwnRingView.musicsId[this.position]);
            this.parent.ownRingView.ownRingBackgroundMusicRsp = SdkRequestHelper.getOwnRingBackgroundMusic(this.parent.ownRingView.mCurActivity, OrderOwnRingView.musicsId[this.position]);
            Log.i("OrderOwnRingView_RingBackgroundMusicRsp", "背景音乐试听地址url = " + (this.parent.ownRingView.ownRingBackgroundMusicRsp == null ? null : this.parent.ownRingView.ownRingBackgroundMusicRsp.getmusicUrl()));
            // A null response or any other code creates no player, so nothing plays for that pick.
            if (this.parent.ownRingView.ownRingBackgroundMusicRsp!=null && "000000".equals(this.parent.ownRingView.ownRingBackgroundMusicRsp.getResCode())) {
                this.parent.ownRingView.ownRingListenMediaPlayer = new MediaPlayer();
                this.parent.ownRingView.ownRingListenMediaPlayer.reset();
                this.parent.ownRingView.ownRingListenMediaPlayer.setDataSource(this.parent.ownRingView.ownRingBackgroundMusicRsp.getmusicUrl());
                this.parent.ownRingView.ownRingListenMediaPlayer.prepareAsync();
                this.parent.ownRingView.ownRingListenMediaPlayer.setOnPreparedListener(new RingPreparedListener(this));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
