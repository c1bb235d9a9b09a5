/*
 * These tests walk the app's start path and its crash logging. The splash screen shows an
 * initialisation toast and, once two seconds of main-looper time pass, starts MusicListActivity
 * and finishes itself. The list is then built from that exact Intent and checked for rows and
 * labels. A second test installs the application's uncaught-exception handler, crashes a thread,
 * and reads back the JSON record the handler saved to shared preferences.
 */
package com.fenvero.cwmusic.second.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class StartPathTest extends AppTestBase {

	@Test
	public void splashInitialisesThenShowsTheCatalogList() throws Exception {
		ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
		// The toast comes after background initialisation, so the test polls for it instead of
		// idling once.
		await(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("结果 = "));
		// Nothing is started before the delay, which shows the launch waits on the looper clock
		// and not on the toast.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Advancing the main looper by two seconds runs the delayed launch of MusicListActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MusicListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, next).setup().get();
		idle();
		ListView rows = list.getListView();
		// There are ten rows, and each name is prefixed with its 1-based position and two spaces.
		assertEquals(10, rows.getAdapter().getCount());
		assertEquals("1  羡慕你们", ((TextView) rows.getChildAt(0).findViewById(R.id.music_list_item_name)).getText().toString());
		assertEquals("2  我的母亲", ((TextView) rows.getChildAt(1).findViewById(R.id.music_list_item_name)).getText().toString());
		assertEquals("首页", text(list, R.id.main_top_home_text));
		assertEquals("购买", text(list, R.id.buy));
	}

	@Test
	public void uncaughtExceptionIsSavedAsJsonThenHandedOn() throws Exception {
		List<Throwable> handedOn = new ArrayList<Throwable>();
		// Installed before onCreate runs, so the app's handler finds this recorder as the one it
		// passes exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		// Calling onCreate again installs the app's handler on top of the recorder set above.
		RuntimeEnvironment.getApplication().onCreate();
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		// Joining waits until the handler has written its record and called on before the test
		// reads anything.
		thread.join();
		// The record's key is not known here, so the first value in the "cmsc_log" preferences is
		// taken.
		String saved = (String) RuntimeEnvironment.getApplication().getSharedPreferences("cmsc_log", Context.MODE_PRIVATE)
				.getAll().values().iterator().next();
		JSONObject json = new JSONObject(saved);
		assertEquals(IllegalStateException.class.getName(), json.getString("ExceptionName"));
		assertTrue(json.getString("StackTrace").contains("boom"));
		assertEquals("boom", handedOn.get(0).getMessage());
	}
}
