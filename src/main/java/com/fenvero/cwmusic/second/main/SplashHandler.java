/*
 * Handles the splash screen's initialization result. Message 0 shows a toast with the failure or
 * the result, then initializes SongCatalog and schedules the end of the splash; other messages are
 * ignored.
 */
package com.fenvero.cwmusic.second.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 欢迎界面helper 控件作用：进行异步数据处理
 */
class SplashHandler extends Handler {

	final ScreenSplash splash;

	SplashHandler(ScreenSplash splash) {
		this.splash = splash;
	}

	// 处理结果
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			// 是否收到信息
			if (msg.obj == null) {
				Toast.makeText(splash, "初始化失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(splash,
						"结果 = " + msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			// Runs whether or not initialization returned a result.
			com.fenvero.cwmusic.second.tools.SongCatalog.init(splash);
			splash.scheduleSplashEnd();
			break;
		}
		default:
			break;
		}
	}
}
