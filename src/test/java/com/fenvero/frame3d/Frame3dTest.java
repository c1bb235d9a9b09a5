/*
 * These tests drive GameEngine on a 1280x720 surface with a Scene subclass that appends each
 * callback it receives to log. Each test gets a new activity and engine with the scene set, and by
 * then the scene's init stages have already logged under the "scene" tag. The tests compare the
 * ordered log for frame task draining, touch picking with a slop, and teardown, and read "blit"
 * log entries for drawn text. They also exercise TouchData drag detection, WindowController
 * dragging, the shared InputState statics, and ThreadUtils.sleep.
 */
package com.fenvero.frame3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.a.a.am;
import com.a.a.au;
import com.a.a.aw;
import com.a.a.bg;
import com.a.a.m;
import com.fenvero.frame3d.config.TouchConfig;
import com.fenvero.frame3d.engine.GameEngine;
import com.fenvero.frame3d.gesture.GestureListener;
import com.fenvero.frame3d.manager.GestureManager;
import com.fenvero.frame3d.message.MessageQueue;
import com.fenvero.frame3d.resource.GlResourceLoader;
import com.fenvero.frame3d.scene.GameScene;
import com.fenvero.frame3d.ui.InputState;
import com.fenvero.frame3d.ui.TextDrawer;
import com.fenvero.frame3d.ui.ThreadUtils;
import com.fenvero.frame3d.ui.TouchData;
import com.fenvero.frame3d.ui.WindowController;

/** F1-F11 through GameEngine on a 1280x720 screen at density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w640dp-h360dp-xhdpi", application = android.app.Application.class)
public class Frame3dTest {
	/**
	 * Tests compare its toString, so both the order and the exact wording of the entries matter.
	 */
	final List<String> log = new ArrayList<String>();
	Activity activity;
	GameEngine engine;
	/**
	 * Built at field initialisation, so its cube already exists when start() hands the scene to
	 * the engine.
	 */
	Scene scene = new Scene();

	class Scene extends GameScene {
		am cube = new c.a.a.a_2("cube", new aw(0, 0, 50), 5);

		/**
		 * Registers the cube with the world, with the loader's animatedObjects and textures maps,
		 * and with the resource manager's lists. The teardown test checks that destroy undoes each
		 * of these.
		 */
		@Override protected void initWorld(bg world) {
			world.objects.add(cube);
			GlResourceLoader.animatedObjects.put("cube", cube);
			GlResourceLoader.textures.put("cube.png", "pixels");
			getResourceManager().addActive(cube);
			getResourceManager().addStale(cube);
			getResourceManager().addTexture("cube.png");
		}
		@Override protected void initCamera(bg world) { }
		@Override protected void updateWorld(bg world, m fb, long time) { log.add("update " + time); }
		@Override public void onFrame(bg world, m fb, long time) { log.add("frame"); }
		@Override protected boolean handleTouch(MotionEvent ev, bg world, m fb) { log.add("scene touch"); return false; }
		@Override public void handleTask(int task, Object[] args, bg world, m fb) { log.add("task " + task + " " + args[0]); }
		@Override protected boolean onPickTouch(am o, MotionEvent ev, bg world, m fb) { log.add("click " + o.j()); return true; }
		@Override protected void onPick(am o) { log.add("release " + o.j()); }
		@Override protected void resetCamera() { log.add("resetCamera"); super.resetCamera(); }
		/**
		 * Logs the world's light count at release time, and the teardown test expects 0 there.
		 */
		@Override protected void releaseWorld() { log.add("releaseWorld " + getEngine().getWorld().lights.size()); super.releaseWorld(); }
		@Override protected void freeEffects() { log.add("freeEffects"); super.freeEffects(); }
		@Override protected void freeTextures() { log.add("freeTextures"); super.freeTextures(); }
		@Override protected void releaseTextures() { log.add("releaseTextures"); super.releaseTextures(); }
		@Override protected void onExit() { log.add("onExit"); }
		@Override public void onDestroy() { log.add("onDestroy"); }
	}

	/**
	 * Single-pointer event at x,y with zero times and no meta state.
	 */
	static MotionEvent ev(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The surface size 1280x720 passed here sets the screen-centre touch point 640,360 and the
		// clamp bound 880 used below.
		engine = new GameEngine(new View(activity), 1280, 720);
		engine.setScene(scene);
	}

	@Test
	public void initRunsStagesInOrderWithDefaultLights() {
		List<String> stages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("scene")) {
			// Messages containing "time" are dropped so that only stage names are compared.
			if (!item.msg.contains("time")) stages.add(item.msg);
		}
		assertEquals("[init textures, init world, init animations, init lights, init camera, setup animations, init others]",
				stages.toString());
		bg world = engine.getWorld();
		// Default lighting is ambient 155 with two lights: the first has red 245 and the second is
		// enabled.
		assertEquals(155, world.ambient[0]);
		assertEquals(2, world.lights.size());
		assertEquals(245f, world.lights.get(0).r, 0);
		assertTrue(world.lights.get(1).enabled);
	}

	@Test
	public void frameDrainsTasksInOrderThenUpdates() {
		MessageQueue queue = engine.getMessageQueue();
		queue.post(5, "a");
		queue.post(GameEngine.TASK_RUNNABLE, new Runnable() {
			public void run() {
				log.add("runnable");
				engine.getMessageQueue().post(6, "queued while draining");
			}
		});
		queue.post(7, "c");
		engine.drawFrame(16);
		// Queued tasks run in posting order. A task posted while draining runs in the same frame
		// after those already queued, and then updateWorld gets the frame time 16, followed by
		// onFrame.
		assertEquals("[task 5 a, runnable, task 7 c, task 6 queued while draining, update 16, frame]", log.toString());
	}

	@Test
	public void touchDownUpOnObjectClicksIt() {
		engine.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 640, 360));
		// The scene's handleTouch returns false, so the 5-pixel move stays a click: onPickTouch
		// and then onPick follow the scene's entry.
		assertTrue(engine.onTouchEvent(ev(MotionEvent.ACTION_UP, 645, 365)));
		assertEquals("[scene touch, click cube, release cube]", log.toString());
	}

	@Test
	public void pickSlopIsTenPixels() {
		engine.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 640, 360));
		engine.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 650, 350));
		engine.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 640, 371));
		engine.onTouchEvent(ev(MotionEvent.ACTION_UP, 640, 371));
		// A move of 10 in x and y from 640,360 keeps the pick, but 11 down releases it right away
		// with no click. From then on only the scene sees events.
		assertEquals("[scene touch, scene touch, release cube, scene touch, scene touch]", log.toString());
	}

	@Test
	public void touchMissingEveryObjectGoesToGlobalListenerAndScene() {
		final List<View> targets = new ArrayList<View>();
		InputState.touchListener = new GestureListener() {
			public boolean onTouch(MotionEvent event, View target) { return targets.add(target); }
			public void release() { log.add("listener released"); }
		};
		engine.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10));
		// A touch that misses every object goes to the global listener along with the engine's
		// input target view.
		assertEquals(engine.getInputTarget(), targets.get(0));
		assertEquals("[scene touch]", log.toString());
		engine.destroy();
		// Entry 0 is the touch and entry 1 is resetCamera, so the listener is released right after
		// the camera reset. destroy also clears both InputState statics.
		assertEquals("listener released", log.get(2));
		assertNull(InputState.touchListener);
		assertNull(InputState.gestureDetector);
	}

	@Test
	public void teardownRunsInOrderAndFreesRegisteredResources() {
		// Cast to reach the flags that teardown sets on the cube.
		c.a.a.a_2 cube = (c.a.a.a_2) scene.cube;
		engine.destroy();
		assertEquals("[resetCamera, releaseWorld 0, freeEffects, freeTextures, releaseTextures, onExit, onDestroy]",
				log.toString());
		assertTrue(cube.stopped && cube.dropped && cube.stripped && cube.cleared);
		assertNull(GlResourceLoader.animatedObjects.get("cube"));
		assertNull(GlResourceLoader.textures.get("cube.png"));
		assertTrue(engine.getWorld().objects.isEmpty());
	}

	@Test
	public void fpsOverlayShowsFiguresOfLastSecond() {
		// 70 frames, the first 35 at 16 ms and the rest at 20 ms. The overlay is the last three
		// blits. The expected 50 and 62 equal 1000/20 and 1000/16 with the fraction dropped, and x
		// 640 is half of 1280.
		for (int i = 0; i < 70; i++) engine.drawFrame(i < 35 ? 16 : 20);
		List<ShadowLog.LogItem> blits = ShadowLog.getLogsForTag("blit");
		int n = blits.size();
		assertEquals("FPS: 56 at 640,715 size 21.333334", blits.get(n - 3).msg);
		assertEquals("FPS_MIN: 50 at 640,700 size 21.333334", blits.get(n - 2).msg);
		assertEquals("FPS_MAX: 62 at 640,680 size 21.333334", blits.get(n - 1).msg);
	}

	@Test
	public void textDrawerBlitsOntoFrameBuffer() {
		TextDrawer.getInstance().drawText("歌", 3, 4, 255, new au(1, 2, 3));
		List<ShadowLog.LogItem> blits = ShadowLog.getLogsForTag("blit");
		// The singleton drawer logs its blit with the same text size the FPS overlay uses.
		assertEquals("歌 at 3,4 size 21.333334", blits.get(blits.size() - 1).msg);
	}

	@Test
	public void touchDataDragsBeyondSixDensityPixels() {
		TouchData touch = new TouchData();
		touch.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
		touch.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 112, 100));
		assertFalse(touch.isDragging());
		touch.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 113, 100));
		// Six density pixels at density 2 is 12 px: a 12 px move is not a drag and 13 is. The
		// delta of 1 is measured from the previous move at 112.
		assertTrue(touch.isDragging());
		assertEquals(1f, touch.getDeltaX(), 0);
		// A pointer-down for pointer index 1 marks the gesture as multi-touch.
		touch.onTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0));
		assertTrue(touch.isMultiTouch());
		touch.onTouchEvent(ev(MotionEvent.ACTION_UP, 113, 100));
		assertTrue(touch.isTouchUp());
	}

	@Test
	public void windowFollowsDragAndStaysOnScreen() {
		View view = new View(activity);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(400, 240,
				WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE);
		params.x = 800;
		activity.getWindowManager().addView(view, params);
		shadowOf(Looper.getMainLooper()).idle();
		WindowController controller = new WindowController(view, activity, new TouchConfig(true, false));
		controller.setDraggable(true);
		TouchData touch = new TouchData();
		float[] xs = { 100, 120, 150, 300 };
		for (int i = 0; i < xs.length; i++) {
			touch.onTouchEvent(ev(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 100 + i));
			controller.onTouchData(touch);
			shadowOf(Looper.getMainLooper()).idle();
			// The move that starts the drag does not shift the window, and the next adds 150 - 120
			// = 30 to 800.
			if (i == 2) assertEquals(830, params.x);
		}
		// The last move would reach 980 but is clamped to 1280 - 400 = 880. y gains 1 on each of
		// the last two moves, for a total of 2.
		assertEquals(1280 - 400, params.x);
		assertEquals(2, params.y);
	}

	@Test
	public void inputStateKeepsOneGestureManager() {
		GestureManager first = InputState.gestureDetector;
		assertNotNull(first);
		InputState.setHandler(null);
		// Setting a null handler keeps the one existing GestureManager instance.
		assertSame(first, InputState.gestureDetector);
	}

	@Test
	public void sleepSwallowsInterrupt() {
		Thread.currentThread().interrupt();
		long t = System.nanoTime();
		ThreadUtils.sleep(5000);
		// With the interrupt flag set, the 5000 ms sleep returns in under a second and leaves the
		// flag clear.
		assertTrue(System.nanoTime() - t < 1000000000L);
		assertFalse(Thread.interrupted());
	}
}
