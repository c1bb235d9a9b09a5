/*
 * On any broadcast it receives, resets the preview controls. It loads the play icon from the
 * assets, puts it on playAndPauseButton, sets currentPlayStatus to 0 and calls the view's stop.
 * Nothing happens while the button is null.
 */
package com.cmsc.cmmusic.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

class PlayButtonResetReceiver extends BroadcastReceiver {
    final OrderOwnRingView ownRingView;

    PlayButtonResetReceiver(OrderOwnRingView view) {
        this.ownRingView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.ownRingView.playAndPauseButton != null) {
            try {
                InputStream stream = this.ownRingView.mCurActivity.getAssets().open("img_playback_bt_play.png");
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // The stream is closed once decoded. If opening or decoding throws, the catch
                // skips the icon swap, the status reset and stop alike.
                stream.close();
                this.ownRingView.playAndPauseButton.setImageDrawable(drawable);
                this.ownRingView.currentPlayStatus = 0;
                this.ownRingView.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
