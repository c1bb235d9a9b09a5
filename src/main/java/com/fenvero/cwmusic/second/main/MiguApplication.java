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

		// The previous handler is kept so an exception that cannot be saved still reaches it.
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
	 * Once the save succeeds the previous handler is not called.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!saveException(ex) && defaultExceptionHandler != null) { // 是否保存过错误, 没有则交给系统自己处理
			defaultExceptionHandler.uncaughtException(thread, ex);
		}
	}
}
