/*
 * Holds one list row's views so ListItemSelection can restyle the row's background and icon.
 */
package com.fenvero.cwmusic.second.tools;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

  public TextView titleView;
  public Button actionButton;
  public ImageView cover;

  public ImageView icon;
  public ImageView itemBackground;

}
