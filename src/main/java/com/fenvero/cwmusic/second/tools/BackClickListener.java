/*
 * Closes the player screen by finishing the static activity instance, not the held player.
 */
package com.fenvero.cwmusic.second.tools;

import android.view.View;

class BackClickListener implements View.OnClickListener  {

  final MyMediaPlayer  player;
  BackClickListener(MyMediaPlayer  player){
    this.player  = player;
  }
  @Override
  public void onClick(View v) {
    MyMediaPlayer.instance.finish();
  }
}
