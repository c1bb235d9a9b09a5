/*
 * Runs on the main looper and applies window changes by message code: 1 updates the layout from
 * `LayoutParams` in `obj`, 2 sets visibility from a `Boolean`, and 3 removes the game view at
 * once. It reads the controller's package-private fields directly.
 */
package com.fenvero.frame3d.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

/**
 * 视图控制Handler
 */
class WindowHandlerCallback implements Handler.Callback {
	final WindowController controller;

	WindowHandlerCallback(final WindowController controller) {
		this.controller = controller;
	}

	/**
	 * Fixed properties are copied from the current params, so a non-resizable view keeps its size
	 * and a non-movable view keeps its position whatever was asked.
	 */
	private void applyLayout(final LayoutParams params) {
		LayoutParams currentParams = (LayoutParams) controller.gameView
				.getLayoutParams();
		// 不可调整的位置和大小 使用当前的值
		if (!controller.touchConfig.isResizable()) {
			params.width = currentParams.width;
			params.height = currentParams.height;
		}
		if (!controller.touchConfig.isMovable()) {
			params.x = currentParams.x;
			params.y = currentParams.y;
		}
		controller.windowManager.updateViewLayout(controller.gameView, params);
	}

	@Override
	public boolean handleMessage(final Message msg) {

		switch (msg.what) {
		case 1: {
			LayoutParams params = (LayoutParams) msg.obj;
			// 更新大小和位置
			applyLayout(params);

			if (controller.listener != null)
				controller.listener.onLayoutUpdated();
		}
			break;

		case 2: {
			// `obj` must be a non-null `Boolean`, because it is unboxed for `setVisible`.
			Boolean visible = (Boolean) msg.obj;
			controller.setVisible(visible);
		}
			break;

		case 3: {
			Log.d("window", "remove game view");
			controller.windowManager.removeViewImmediate(controller.gameView);
		}
			break;
		}
		// Returning false lets the `Handler`'s own `handleMessage` run as well.
		return false;
	}

}
