package com.fenvero.cwmusic.second.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Cover images by file name, read from the app's assets on first use and cached; a name that
 * has no asset gives null, which leaves the row without a cover.
 */
public class ImageLoader {

  private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

  public static Bitmap loadBitmap(Context context, String name) {
    if (name == null) {
      return null;
    }
    if (cache.containsKey(name)) {
      return cache.get(name);
    }
    Bitmap bitmap = null;
    try {
      InputStream in = context.getAssets().open(name);
      try {
        bitmap = BitmapFactory.decodeStream(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    cache.put(name, bitmap);
    return bitmap;
  }
}
