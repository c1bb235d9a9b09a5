/*
 * Loads a 20-row song catalog from a spreadsheet resource into static arrays, one per column. init
 * must run before any getter, because the arrays and context start null. init loads the workbook
 * through ExcelListReader and clears loaded, so each getter fills its array from its column. It
 * then closes the workbook and sets loaded, after which the getters return the cached arrays. Each
 * cell read opens a fresh resource stream that readField closes, while the value comes from the
 * workbook already loaded.
 */
package com.fenvero.cwmusic.second.tools;

import android.content.Context;

import com.fenvero.cwmusic.second.main.R;

public class SongCatalog {

  private static String[] names = null;
  private static String[] singers = null;
  private static String[] vibrateRingIds = null;
  private static String[] ringbackIds = null;
  private static String[] fullSongIds = null;
  private static String[] streamUrls = null;
  private static String[] coverNames = null;
  private static String[] songUrls = null;
  private static String baseUrl = "http://tyst.migu.cn/public";
  private static Context context = null;
  private static boolean loaded = false;

  /**
   * Fixed at 20 to match the array sizes and the rows read by each getter.
   */
  public static int getSongCount() {
    return 20;
  }

  public static void init(Context context) {
    SongCatalog.context = context;
    names = new String[20];
    singers = new String[20];
    vibrateRingIds = new String[20];
    ringbackIds = new String[20];
    fullSongIds = new String[20];
    streamUrls = new String[20];
    coverNames = new String[20];
    songUrls = new String[20];
    ExcelListReader.load(SongCatalog.context.getResources().openRawResource(R.raw.listxml));
    // Clears loaded so the getters below read from the workbook.
    loaded = false;
    getNames();
    getSingers();
    getVibrateRingIds();
    getRingbackIds();
    getFullSongIds();
    getStreamUrls();
    getCoverNames();
    getSongUrls();
    // Closed before loaded turns true; later getter calls never touch the reader.
    ExcelListReader.close();
    loaded = true;
  }

  public static String[] getNames() {
    if (!loaded) {
      // Rows 1..20 fill indexes 0..19, and row 0 of the sheet is skipped.
      for (int i = 1; i < 21; i++) {
        names[i - 1] = ExcelListReader.readField(0, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return names;
  }

  /**
   * Columns in order: 0 names, 1 singers, 2 vibrate ring ids, 3 ringback ids, 4 full-song ids, 5
   * stream URLs, 6 cover names, 7 song paths.
   */
  public static String[] getSingers() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        singers[i - 1] = ExcelListReader.readField(1, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return singers;
  }

  public static String[] getVibrateRingIds() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        vibrateRingIds[i - 1] = ExcelListReader.readField(2, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return vibrateRingIds;
  }

  public static String[] getRingbackIds() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        ringbackIds[i - 1] = ExcelListReader.readField(3, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return ringbackIds;
  }

  public static String[] getFullSongIds() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        fullSongIds[i - 1] = ExcelListReader.readField(4, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return fullSongIds;
  }

  public static String[] getStreamUrls() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        streamUrls[i - 1] = ExcelListReader.readField(5, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return streamUrls;
  }

  public static String[] getCoverNames() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        coverNames[i - 1] = ExcelListReader.readField(6, i, context.getResources()
          .openRawResource(R.raw.listxml));
      }
    }
    return coverNames;
  }

  public static String[] getSongUrls() {
    if (!loaded) {
      for (int i = 1; i < 21; i++) {
        // Column 7 holds a path that is appended to baseUrl, and its Chinese characters are then
        // percent-encoded as UTF-8.
        String tmpStr = SongCatalog.baseUrl + ExcelListReader.readField(7, i, context.getResources()
          .openRawResource(R.raw.listxml));
        SongCatalog.songUrls[i - 1] = ChineseUrlEncoder.encodeChinese(tmpStr,EncodingType.UTF_8);
      }
    }
    return songUrls;
  }
}
