package com.fenvero.cwmusic.second.tools;

import jxl.Sheet;
import jxl.Workbook;

import java.io.IOException;
import java.io.InputStream;

public class ExcelListReader {

  static Sheet reader = null;
  static Workbook document = null;

  /**
   * Needs a prior successful load; after close the reader is null. The cell comes from the loaded
   * sheet, so the stream handed in is only closed.
   */
  public static String readField(int column, int row, InputStream catalog) {
    try {
      catalog.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return reader.getCell(column, row).getContents();
  }

  public static void close() {
    if (document != null) {
      document.close();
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
      document = Workbook.getWorkbook(catalog);
      reader = null;
      reader = document.getSheet(0);
    } catch (Exception e) {
      System.out.println(e);
    }
  }
}
