package com.fenvero.cwmusic.second.main;

import android.app.Application;
import android.util.Log;

import com.cmsc.cmmusic.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MiguApplication extends Application implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultExceptionHandler;

	@Override
	public void onCreate() {
		try {
			System.loadLibrary("mgpbase");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The previous handler is kept so every exception still reaches it after the save.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Returns false only for a null throwable; a JSON error still logs whatever fields were put
	 * and returns true.
	 */
	private boolean saveException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("ExceptionName", ex.getClass().getName()).put("StackTrace", Log.getStackTraceString(ex));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log2Preferences(this, json.toString());
		return true;
	}

	/**
	 * The exception is saved, then handed on to the previous handler, which ends the process.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveException(ex);
		if (defaultExceptionHandler != null) { // 保存错误后交给系统自己处理
			defaultExceptionHandler.uncaughtException(thread, ex);
		}
	}
}
