/*
 * Static helpers for activity setup: one puts the window in fullscreen portrait with no title and
 * the screen kept on, one inflates a layout resource, and one adds a view to the content filling
 * both dimensions.
 */
package com.fenvero.cwmusic.second.tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ActivityUtils {

  private static LayoutInflater inflater = null;
  private static Activity activity = null;

  /**
   * Inflates with a null root, so the layout's root parameters are not applied; addView supplies
   * fill-parent parameters when the view is attached.
   */
  public static View inflate(Activity activity, View view, int resource) {
    ActivityUtils.inflater = null;
    ActivityUtils.inflater = LayoutInflater.from(activity);
    return inflater.inflate(resource, null);
  }

  /**
   * Call this before setContentView or addView, because requestWindowFeature only takes effect
   * before content is added.
   */
  public static void setupFullscreen(Activity activity) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    ActivityUtils.inflater = LayoutInflater.from(activity);
    ActivityUtils.activity = activity;
  }

  public static void addView(Activity activity, View view) {
    activity.addContentView(view, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
  }
}
