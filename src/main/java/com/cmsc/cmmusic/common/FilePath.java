package com.cmsc.cmmusic.common;

import android.os.Environment;

/** Paths of the SDK's file picker. */
final class FilePath {
    static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
}
