/*
 * Moves and resizes the game view inside the `WindowManager`. Layout changes are posted as message
 * 1 to a `Handler` on the main looper, where `WindowHandlerCallback` applies them and then calls
 * the stored listener. Dragging follows `TouchData`: once a drag starts, each event moves the
 * window by the last move delta, clamped to the screen.
 */
package com.fenvero.frame3d.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.fenvero.frame3d.config.TouchConfig;
import com.fenvero.frame3d.util.Frame3dLog;
import com.fenvero.frame3d.util.Preconditions;
import com.fenvero.frame3d.display.ScreenMetrics;

/**
 * 游戏3D区域窗口的控制器
 * 
 * @see TouchData
 * @see TouchConfig
 */
public final class WindowController {
	private Context context;

	WindowManager windowManager;

	/**
	 * The callback reads this when it handles a message, so a later update call replaces or clears
	 * the listener that an earlier pending message will call.
	 */
	LayoutListener listener;

	/** 拖动状态 */
	private boolean dragging = false;
	private boolean draggable;

	/** 连续移动几次 */
	private int dragCount = 0;
	/** 游戏3D视图 */
	View gameView;
	/** 触控配置 */
	TouchConfig touchConfig;
	/**
	 * 延迟更新3d布局大小和位置
	 */
	private Handler handler;

	public WindowController(final View gameView, final Context context,
			final TouchConfig config) {
		this.gameView = gameView;
		this.touchConfig = config;
		this.context = context;
		this.windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		this.handler = new Handler(context.getMainLooper(),
				new WindowHandlerCallback(this));
		Frame3dLog.debug("game window origin pos.x: " + getScreenLocation().x);
		Frame3dLog.debug("game window origin pos.y: " + getScreenLocation().y);
	}

	private PointF getDelta(TouchData touchData) {
		final float deltaX = touchData.getDeltaX();
		final float deltaY = touchData.getDeltaY();
		return new PointF(deltaX, deltaY);
	}

	private int getMaxY() {
		return getDisplay().getScreenHeight();
	}

	private int getMaxX() {
		return getDisplay().getScreenWidth();
	}

	/**
	 * `params.x` and `params.y` are ints, so `+=` truncates the float delta: x 100 plus 3.7 gives
	 * 103. x is clamped to the range 0 to screen width minus view width, so a 1080 screen with a
	 * 400 view gives 0 to 680. y is clamped to the range 0 to screen height. The view's own
	 * `LayoutParams` object is changed in place and then posted.
	 */
	public void moveWindow(final PointF delta) {
		// 窗口不可拖动时不处理
		if (!touchConfig.isMovable())
			return;

		LayoutParams params = (LayoutParams) gameView.getLayoutParams();

		params.x += delta.x;
		params.y += delta.y;

		// 边界检查
		if (params.x < 0)
			params.x = 0;
		if (params.y < 0)
			params.y = 0;
		if (params.x > getMaxX() - getWidth())
			params.x = getMaxX() - getWidth();
		if (params.y > getMaxY())
			params.y = getMaxY();

		updateLayout(params);
	}

	/**
	 * 更新3D渲染区域的布局
	 */
	public void updateLayout(final LayoutParams params) {
		// Passing null clears any listener set by an earlier call.
		this.updateLayoutWithListener(params, null);
	}

	/**
	 * 更新3D渲染区域的布局，布局更新后回调listener
	 */
	public void updateLayoutWithListener(final LayoutParams params,
			final LayoutListener listener) {
		setListener(listener);
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = params;
		// Width and height must both be positive; these checks run before the message is sent.
		Preconditions.checkArgument(params.width > 0);
		Preconditions.checkArgument(params.height > 0);
		handler.sendMessage(msg);
	}

	/**
	 * 触屏事件分发
	 */
	public void onTouchData(final TouchData touchData) {
		// Once `isDragging` is true, `dragging` stays set even if a later move comes back within
		// the threshold; only an up or multi-touch clears it. While the controller is not
		// draggable, nothing happens.
		if (this.isDraggable()) {
			if (touchData.isDragging())
				dragging = true;
			if (touchData.isTouchUp() || touchData.isMultiTouch())
				dragging = false;

			if (dragging) {
				this.moveWindow(this.getDelta(touchData));
			}
		}
	}

	public void setListener(LayoutListener listener) {
		this.listener = listener;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public boolean isDraggable() {
		return this.draggable;
	}

	public ScreenMetrics getDisplay() {
		return ScreenMetrics.getInstance();
	}

	/**
	 * `GONE` also removes the view from layout, unlike `INVISIBLE`.
	 */
	public void setVisible(boolean visible) {
		if (!visible) {
			gameView.setVisibility(View.GONE);
			Frame3dLog.debug("WindowController: game window GONE: " + visible);
		} else {

			gameView.setVisibility(View.VISIBLE);
			Frame3dLog.debug("WindowController: game window VISIBLE: " + visible);
		}
	}

	public Point getScreenLocation() {
		int[] location = new int[2];
		gameView.getLocationOnScreen(location);
		return new Point(location[0], location[1]);
	}

	public int getWidth() {
		return this.gameView.getWidth();
	}
}
