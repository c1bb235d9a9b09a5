package com.fenvero.cwmusic.second.main;

import static com.cmsc.cmmusic.common.EntryFullSongTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cmsc.cmmusic.common.CMMusicActivity;
import com.cmsc.cmmusic.common.CMMusicCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/** Shared set-up of the app tests: audio of any source through the MediaPlayer shadow, view helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The last source handed to a MediaPlayer. */
	static DataSource lastSource;

	@Before
	public void anyMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			lastSource = source;
			return new ShadowMediaPlayer.MediaInfo(30000, 0);
		});
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background threads deliver to it), 10 s at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	static void click(Activity activity, String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
		idle();
	}

	/** Whether the owner's private progress timer is cancelled: a cancelled Timer takes no more tasks. */
	static boolean timerCancelled(Object owner) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField("timer");
		field.setAccessible(true);
		try {
			((java.util.Timer) field.get(owner)).schedule(new java.util.TimerTask() {
				public void run() { }
			}, 0);
			return false;
		} catch (IllegalStateException cancelled) {
			return true;
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The SDK screen the app started: checks its flow and music id, and answers with the SDK's own callback. */
	@SuppressWarnings("unchecked")
	static void answerSdk(Activity activity, int reqType, String musicId, Object result) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CMMusicActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(reqType, intent.getIntExtra("ReqType", -1));
		assertEquals(musicId, intent.getStringExtra("MusicId"));
		java.lang.reflect.Field field = CMMusicActivity.class.getDeclaredField("mCurCallback");
		field.setAccessible(true);
		((CMMusicCallback) field.get(null)).operationResult(result);
		idle();
	}
}
