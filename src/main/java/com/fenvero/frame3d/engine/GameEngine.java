package com.fenvero.frame3d.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.a.a.bg;
import com.a.a.m;
import com.fenvero.frame3d.message.MessageQueue;
import com.fenvero.frame3d.scene.GameScene;
import com.fenvero.frame3d.ui.FpsCounter;
import com.fenvero.frame3d.ui.InputState;
import com.fenvero.frame3d.ui.TextDrawer;

/**
 * Owns the world, the frame buffer, the message queue and the view that takes input, and drives
 * one scene: attach and init, a tick and onFrame per frame with the FPS overlay, touches, pause,
 * resume and teardown.
 */
public class GameEngine {
	/** Task id whose args[0] is a Runnable run on the render thread. */
	public static final int TASK_RUNNABLE = 923766;

	private final View inputTarget;
	private final bg world = new bg();
	private final m frameBuffer;
	private final MessageQueue messageQueue = new MessageQueue();
	private final FpsCounter fpsCounter = new FpsCounter();
	private GameScene scene;

	public GameEngine(View inputTarget, int width, int height) {
		this.inputTarget = inputTarget;
		frameBuffer = new m(width, height);
		InputState.setHandler(new Handler(Looper.getMainLooper()));
		TextDrawer.createSingleton(frameBuffer);
	}

	public Context getContext() {
		return inputTarget.getContext();
	}

	public bg getWorld() {
		return world;
	}

	public m getFrameBuffer() {
		return frameBuffer;
	}

	public View getInputTarget() {
		return inputTarget;
	}

	/** Tasks for the scene's next tick, posted from any thread. */
	public MessageQueue getMessageQueue() {
		return messageQueue;
	}

	public void setScene(GameScene scene) {
		this.scene = scene;
		scene.attachEngine(this);
		scene.attachFrameBuffer(frameBuffer, frameBuffer.d(), frameBuffer.e());
		scene.init();
	}

	/** One frame of frameTime ms: queued tasks and world update, then onFrame and the FPS overlay. */
	public void drawFrame(long frameTime) {
		scene.tick(frameTime);
		scene.onFrame(world, frameBuffer, frameTime);
		fpsCounter.onFrameTime(frameTime);
		fpsCounter.draw(frameBuffer);
	}

	/** Picking and the global listener first; what they do not consume goes to the scene. */
	public boolean onTouchEvent(MotionEvent event) {
		return scene.dispatchTouch(event) || scene.onTouchEvent(event);
	}

	public void pause() {
		scene.pause();
	}

	public void resume() {
		scene.resume();
	}

	public void destroy() {
		scene.destroy();
		scene.onDestroy();
		scene = null;
		InputState.clear();
	}
}
