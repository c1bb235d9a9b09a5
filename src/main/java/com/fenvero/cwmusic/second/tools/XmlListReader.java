package com.fenvero.cwmusic.second.tools;

import b.s;
import b.v;

import java.io.InputStream;

public class XmlListReader {

  static s reader = null;
  static v document = null;

  /**
   * Needs a prior successful load; after close the reader is null.
   */
  public static String readField(int column, int row, InputStream catalog) {
    return reader.a(column, row).d();
  }

  public static void close() {
    if (document != null) {
      document.b();
      document = null;
      reader = null;
    }
  }

  /**
   * Failures are printed, not thrown, so callers get no signal.
   */
  public static void load(InputStream catalog) {
    try {
      document = null;
      document = v.a(catalog);
      reader = null;
      reader = document.a(0);
    } catch (Exception e) {
      System.out.println(e);
    }
  }
}
