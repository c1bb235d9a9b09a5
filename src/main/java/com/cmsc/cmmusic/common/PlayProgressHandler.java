/*
 * Updates the static playback widgets of OrderOwnRingView from progress messages on the given
 * looper. Only what == -1 is handled. The bundle's position and duration, in milliseconds, drive
 * the seek bar and the elapsed label, and also the total label when the duration is nonzero.
 */
package com.cmsc.cmmusic.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class PlayProgressHandler extends Handler {
    PlayProgressHandler(Looper looper) {
       super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case -1:
                int position = msg.getData().getInt("posiztion");
                int duration = msg.getData().getInt("duration");

                String sDuration;
                // A zero duration leaves the total label and the seek bar maximum as they were.
                if (duration != 0) {
                    Log.i("OrderOwnRingView", "duration = " + duration);
                    sDuration = OrderOwnRingView.durationToString(duration + "");
                    OrderOwnRingView.txtDuration.setText(sDuration);
                    OrderOwnRingView.seekBar.setMax(duration);
                }

                // Elapsed play time formatted as mm:ss
                int allSecond = msg.getData().getInt("posiztion") / 1000;
                // Example: 125000 ms gives allSecond 125, minute 2 and second 5, so the label
                // reads 02:05; 754000 ms reads 12:34.
                int minute = allSecond / 60;
                int second = allSecond % 60;
                String sPlay = "";
                if (minute > 9) {
                    if (second > 9) {
                        sPlay = minute + ":" + second;
                    }

                    if (second <= 9) {
                        sPlay = minute + ":0" + second;
                    }
                } else {
                    if (second > 9) {
                        sPlay = "0" + minute + ":" + second;
                    }

                    if (second <= 9) {
                        sPlay = "0" + minute + ":0" + second;
                    }
                }

                OrderOwnRingView.txtLapse.setText(sPlay);
                OrderOwnRingView.seekBar.setProgress(position);
        }

        // Every message, handled or not, is also passed to Handler's default handling.
        super.handleMessage(msg);
    }
}
