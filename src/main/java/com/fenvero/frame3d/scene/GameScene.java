/*
 * Base class for a 3D scene. The engine attaches its world, message queue and frame buffer, `init`
 * then builds the scene through a fixed sequence of hooks, `tick` runs once per frame and
 * `destroy` tears it down. In each frame, queued engine messages are drained before the subclass's
 * `updateWorld` runs. Touch input reaches `handleTouch`. `dispatchTouch` adds a pick-and-click
 * layer that keeps the object hit by a down event across the later events of the gesture, then
 * falls back to the global touch listener. Effects and a `SceneResourceManager` are both created
 * in `init` and hold what teardown frees.
 */
package com.fenvero.frame3d.scene;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;

import com.a.a.ae;
import com.a.a.af;
import com.a.a.aj;
import com.a.a.am;
import com.a.a.aw;
import com.a.a.az;
import com.a.a.bg;
import com.a.a.e;
import com.a.a.m;
import com.fenvero.frame3d.manager.EffectManager;
import com.fenvero.frame3d.config.GameConfig;
import com.fenvero.frame3d.components.FrameUpdatable;
import com.fenvero.frame3d.components.SceneComponent;
import com.fenvero.frame3d.engine.GameEngine;
import com.fenvero.frame3d.util.Frame3dLog;
import com.fenvero.frame3d.util.Preconditions;
import com.fenvero.frame3d.message.MessageQueue;
import com.fenvero.frame3d.ui.InputState;

public abstract class GameScene implements SceneComponent, FrameUpdatable {
	/** 释放待清掉的特效 */
	private boolean pendingRelease;

	/**
	 * Created in `init`, so `pause`, `resume`, `destroy` and tick's clear step must not run before
	 * `init`.
	 */
	private EffectManager effects;

	/**
	 * Set from `engine.getWorld()` in `attachEngine`, and passed to every build, update and touch
	 * hook.
	 */
	private bg graphics;

	/** 绑定的渲染器 */
	private m frameBuffer;

	/** 记录拾取到屏幕的模型对象 */
	private am pickedObject;
	/** 拾取位置 */
	private Point pickOrigin;

	protected GameEngine engine;

	private int sceneIndex;
	private long readyTime;
	// 消息队列
	private MessageQueue messageQueue;

	/**
	 * Needs `attachEngine` to have run, because `getEngine()` is used at once. The hooks run in a
	 * fixed order: `preloadAssets`, `initWorld`, `initAnimations`, `initLights`, `initCamera`,
	 * `setupAnimations`, `initOthers`. Each is timed with `currentTimeMillis` and logged under the
	 * tag scene.
	 */
	@Override
	public void init() {

		effects = new EffectManager();
		// The constructor is package-private, so a subclass reaches its manager only through
		// `getResourceManager`.
		resourceManager = new SceneResourceManager(getEngine());

		long startLoadTextures = System.currentTimeMillis();
		Log.d("scene", "init textures");
		preloadAssets(getEngine().getContext());
		// The frame buffer here is whatever attachFrameBuffer last stored, null if that has
		// not run before init.
		az.a().a(frameBuffer);
		System.gc();
		Log.d("texture", "after preWarm, texture in vm is: "
				+ (az.a().b()) / 1024L + "K bytes");
		Log.d("scene", "init textures time: "
				+ (System.currentTimeMillis() - startLoadTextures));

		long startLoadWorld = System.currentTimeMillis();
		Log.d("scene", "init world");
		initWorld(graphics);
		Log.d("scene", "init world time: "
				+ (System.currentTimeMillis() - startLoadWorld));

		long startInitAnimations = System.currentTimeMillis();
		Log.d("scene", "init animations");
		initAnimations();
		Log.d("scene", "init animations time: "
				+ (System.currentTimeMillis() - startInitAnimations));

		long startInitLights = System.currentTimeMillis();
		Log.d("scene", "init lights");
		initLights(graphics);
		Log.d("scene", "init lights time: "
				+ (System.currentTimeMillis() - startInitLights));

		long startInitCamera = System.currentTimeMillis();
		Log.d("scene", "init camera");
		initCamera(graphics);
		Log.d("scene", "init caera time: "
				+ (System.currentTimeMillis() - startInitCamera));

		long startSetupAnimations = System.currentTimeMillis();
		Log.d("scene", "setup animations");
		setupAnimations();
		Log.d("scene", "setup animations time: "
				+ (System.currentTimeMillis() - startSetupAnimations));

		long startInitOthers = System.currentTimeMillis();
		Log.d("scene", "init others");
		initOthers(graphics, frameBuffer);
		Log.d("scene", "init others time: "
				+ (System.currentTimeMillis() - startInitOthers));

		// Only the first `init` sets `readyTime`; later calls keep the earlier value.
		if (readyTime == 0) {
			readyTime = System.currentTimeMillis() + 10;
		}
	}

	@Override
	public void onResize(int width, int height) {

	}

	protected abstract void initCamera(bg graphics);

	protected void initAnimations() {
	}

	protected void setupAnimations() {
	}

	/** 初始化场景对象 */
	protected abstract void initWorld(bg graphics);

	protected void initOthers(bg graphics, m frameBuffer) {

	}

	/**
	 * Teardown order: the global listener and `resetCamera` work come first, then `endFrame` and
	 * `releaseWorld` on graphics, then effects. `freeTextures` runs before `releaseTextures`, so
	 * texture paths are unloaded before tracked objects are released. `onExit` runs last.
	 */
	public void destroy() {
		resetCamera();
		endFrame();

		releaseWorld();
		freeEffects();
		freeTextures();
		releaseTextures();
		onExit();
	}

	protected void resetCamera() {
		// `touchListener` is global in `InputState`, and clearing it stops `dispatchTouch` from
		// forwarding events to it once this scene is gone.
		if (InputState.touchListener != null) {
			InputState.touchListener.release();
			InputState.touchListener = null;
		}

		e world2cam = graphics.b();
		world2cam.a(0, 0, 1);
		world2cam.b(new aw(0, 0, 0));
		world2cam.a((float) Math.PI);
		world2cam.d();
	}

	private void endFrame() {
		graphics.d();

	}

	protected void releaseWorld() {
		graphics.c();
	}

	protected void freeEffects() {
		effects.freeAll();
	}

	protected void onExit() {

	}

	private SceneResourceManager resourceManager;

	/**
	 * Active objects are released before stale ones are unloaded from the loaders.
	 */
	protected void releaseTextures() {
		resourceManager.releaseActive();
		resourceManager.freeStaleObjects();
	}

	/** Where a subclass records the textures and objects that teardown frees. */
	protected final SceneResourceManager getResourceManager() {
		return resourceManager;
	}

	protected void preloadAssets(Context context) {
		// PreWarm all used textures into vram
	}

	protected void freeTextures() {
		resourceManager.freeTextures();
	}

	/**
	 * The default ignores the task; override it to act on the task codes a scene expects.
	 */
	public void handleTask(int task, Object[] args, bg graphics, m frameBuffer) {

	}

	/**
	 * Drains every message, including ones queued while draining. Each message is removed before
	 * it is handled, so one whose handler throws is not retried. Task TASK_RUNNABLE runs args[0] as a
	 * Runnable on this thread. All other tasks go to handleTask with the engine's world and frame
	 * buffer, not this scene's fields.
	 */
	private void runQueuedTasks() {
		while (messageQueue.hasMessages()) {
			int task = messageQueue.peekWhat();
			Object[] args = messageQueue.peekArgs();
			messageQueue.remove();
			if (task == GameEngine.TASK_RUNNABLE) {
				// 不在其他线程执行
				Runnable runnable = (Runnable) args[0];
				runnable.run();
			} else {
				handleTask(task, args, getEngine().getWorld(), this.getEngine().getFrameBuffer());
			}
		}
	}

	/**
	 * Queued tasks run before `updateWorld`, so a `Runnable` posted through the queue takes effect
	 * in this frame's update. Effects are cleared after the update, and only while
	 * `pendingRelease` is set.
	 */
	@Override
	public final void tick(long time) {
		aj.a("第五步");
		runQueuedTasks();
		updateWorld(graphics, frameBuffer, time);
		if (pendingRelease) {
			clearEffects();
		}
	}

	private final void clearEffects() {
		effects.clearPending();
	}

	protected abstract void updateWorld(bg graphics, m frameBuffer, long time);

	@Override
	public void onFrame(bg graphics, m frameBuffer, long time) {

	}

	/**
	 * Default lighting, called from `init` between `initAnimations` and `initCamera`; override it
	 * to replace the setup.
	 */
	protected void initLights(bg graphics) {
		graphics.a(155, 155, 155);

		af sun = new af(graphics);
		sun.a(420.0F);
		sun.a(new aw(-70.0F, 80.0F, 100.0F));
		sun.a(245.0F, 227.0F, 192.0F);

		sun.a();

		af fillLight = new af(graphics);
		fillLight.a(350.0F);
		fillLight.a(new aw(70.0F, 80.0F, 30.0F));
		fillLight.a(23.0F, 13.0F, 22.0F);

		fillLight.a();
	}

	/** Joins this scene to the engine's world and message queue; the engine calls it first. */
	public final void attachEngine(GameEngine engine) {
		this.engine = engine;
		graphics = engine.getWorld();
		messageQueue = engine.getMessageQueue();
	}

	/**
	 * Stores the frame buffer used by init, tick and touch handling, so this must run before init.
	 */
	public final void attachFrameBuffer(m frameBuffer, int width, int height) {
		this.frameBuffer = frameBuffer;
		onResize(width, height);
	}

	/**
	 * Passes every event to the subclass's `handleTouch` with this scene's graphics and frame
	 * buffer; `dispatchTouch` is not called here.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return handleTouch(event, graphics, frameBuffer);
	}

	protected abstract boolean handleTouch(MotionEvent event, bg graphics,
			m frameBuffer);

	/**
	 * With `pickEnabled` off, events go straight to the listener. Example with it on: a down that
	 * hits an object stores the pick. If `onPickedTouch` returns false, that down falls through to
	 * `handlePickedTouch` and the listener. A later up with no cancelling move calls `onPickTouch`
	 * and returns its result.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		if (GameConfig.pickEnabled) {
			if (pickObject(event, graphics, frameBuffer)) {
				Frame3dLog.debug("selected obj, return");
				return true;
			}

			if (handlePickedTouch(event, graphics, frameBuffer)) {
				Frame3dLog.debug("click obj, return");
				return true;
			}
		}
		// The event is forwarded whenever nothing consumed it, and the return stays false even
		// after forwarding.
		if (InputState.touchListener != null) {
			InputState.touchListener.onTouch(event, getEngine().getInputTarget());
		}
		return false;
	}

	/**
	 * Called on `ACTION_DOWN` when the ray hits an object; returning true makes `dispatchTouch`
	 * consume the event. The pick stays stored either way.
	 */
	protected boolean onPickedTouch(am object, MotionEvent event,
			bg graphics, m frameBuffer) {
		return false;
	}

	/**
	 * Called on the `ACTION_UP` that ends an uncancelled pick; its result becomes
	 * `dispatchTouch`'s return value.
	 */
	protected boolean onPickTouch(am object, MotionEvent event,
			bg graphics, m frameBuffer) {
		return false;
	}

	/**
	 * Needs `attachEngine` and `attachFrameBuffer` to have run. Only `ACTION_DOWN` is tested, and
	 * the touch position is cut to whole pixels both for the ray and for `pickOrigin`.
	 */
	private boolean pickObject(MotionEvent event, bg graphics,
			m frameBuffer) {
		Preconditions.checkNotNull(graphics);
		Preconditions.checkNotNull(frameBuffer);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float screenX = event.getX();
			float screenY = event.getY();
			// 检测拾取
			e camToWorld = graphics.b();
			// 拾取射线
			aw rayDir = ae.a(camToWorld, frameBuffer,
					(int) screenX, (int) screenY).b();

			// 计算拾取对象
			Object[] pickResult = graphics.a(graphics.b().a(), rayDir,
					10000.0F);
			// Slot 1 of the result is read as the hit object; null there means no pick, and the
			// event falls through.
			if (pickResult[1] != null) {
				pickedObject = (am) pickResult[1];
				pickOrigin = new Point((int) screenX, (int) screenY);
				return onPickedTouch((am) pickResult[1], event,
						graphics, frameBuffer);
			}
		}
		return false;
	}

	/**
	 * A pick is cancelled by a move more than 10 pixels from `pickOrigin` on either axis, or by
	 * more than one pointer. For example, a down at (100, 200) followed by a move to (108, 211)
	 * cancels, since 11 > 10, while a move to (108, 209) keeps the pick.
	 */
	private boolean handlePickedTouch(MotionEvent event, bg graphics,
			m frameBuffer) {
		if (pickedObject != null) {
			if (event.getAction() == MotionEvent.ACTION_MOVE
					&& (Math.abs(event.getX() - pickOrigin.x) > 10
					|| Math.abs(event.getY() - pickOrigin.y) > 10)) {
				releasePick();
			} else if (event.getPointerCount() > 1) {
				releasePick();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				Frame3dLog.debug("onclick obj");
				boolean result = onPickTouch(pickedObject, event,
						graphics, frameBuffer);
				// `releasePick` runs after `onPickTouch`, so the click handler still sees the pick
				// set.
				releasePick();
				return result;
			}
		}
		return false;
	}

	/**
	 * `onPick` receives the object both on a cancel and after a click, before the fields are
	 * cleared.
	 */
	private void releasePick() {
		onPick(pickedObject);
		pickedObject = null;
		pickOrigin = null;
	}

	protected void onPick(am object) {

	}

	@Override
	public void pause() {
		effects.pause();
	}

	@Override
	public void resume() {
		effects.resume();
	}

	public final GameEngine getEngine() {
		return engine;
	}

	public final int getSceneIndex() {
		return sceneIndex;
	}

	@Override
	public void onDestroy() {

	}

	public boolean isInteractive() {
		return true;
	}

}
