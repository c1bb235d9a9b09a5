package com.fenvero.cwmusic.second.main;

import android.view.View;

class BuyListener implements View.OnClickListener {

  final MusicPlayerController activity;

  BuyListener(MusicPlayerController activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Records when the full-song request for the current track was made.
    activity.requestTime = System.currentTimeMillis();
    activity.downloadFullSong(activity.currentIndex);
  }
}
