/*
 * These tests drive two player screens through Robolectric, TestActivity and MyMediaPlayer, with
 * each MediaPlayer they create captured into player. They check what each screen shows, the data
 * source it plays, the pause and resume toggle, the buy round trip through the music SDK, and the
 * teardown. The helpers idle, text, answerSdk, timerCancelled and the lastSource field are
 * inherited from AppTestBase.
 */
package com.fenvero.cwmusic.second.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.cmsc.cmmusic.common.CMMusicActivity;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.fenvero.cwmusic.second.tools.MyMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The two players started by Intent: TestActivity and tools.MyMediaPlayer. */
public class PlayerActivitiesTest extends AppTestBase {

	/**
	 * Holds the most recently created MediaPlayer, because each screen builds its own player
	 * during setup. Tests read it only after the activity is created.
	 */
	MediaPlayer player;

	@Before
	public void capturePlayer() {
		// Each new MediaPlayer replaces the last one, so a screen that creates a second player
		// would be the one the asserts see.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	/**
	 * Clicks buy, then answers the REQ_FULL_SONG request for musicId with a result code of
	 * "000000". The latest alert dialog must then be titled with the SDK call's name.
	 */
	void buyShowsTheSdkResult(Activity activity, String musicId) throws Exception {
		activity.findViewById(R.id.buy).performClick();
		DownloadResult result = new DownloadResult();
		result.setResCode("000000");
		answerSdk(activity, CMMusicActivity.REQ_FULL_SONG, musicId, result);
		assertEquals("getFullSongDownloadUrlByNet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void testActivityPlaysPausesAndBuys() throws Exception {
		ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
		Activity activity = screen.get();
		idle();
		assertEquals("我的母亲", text(activity, R.id.text_name));
		// TestActivity loads the URL at index 1 of its song list and does not start it, as the
		// next assert shows.
		assertEquals(DataSource.toDataSource(TestActivity.songUrls[1]), lastSource);
		assertFalse(player.isPlaying());
		activity.findViewById(R.id.play).performClick();
		assertTrue(player.isPlaying());
		activity.findViewById(R.id.pause).performClick();
		assertFalse(player.isPlaying());
		// The pause button's label flips between "继续" and "暂停" as it pauses and resumes the same
		// player.
		assertEquals("继续", text(activity, R.id.pause));
		activity.findViewById(R.id.pause).performClick();
		assertTrue(player.isPlaying());
		assertEquals("暂停", text(activity, R.id.pause));
		buyShowsTheSdkResult(activity, TestActivity.songIds[1]);
		// Destroying the screen must take the player to END and cancel the activity's timer.
		screen.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(timerCancelled(activity));
	}

	@Test
	public void previewPlayerPlaysItsPositionAndBuys() throws Exception {
		// The position extra of 5 picks the song, and both the shown name and the URL below are
		// built from that entry.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMediaPlayer.class).putExtra("position", 5);
		Activity activity = Robolectric.buildActivity(MyMediaPlayer.class, intent).setup().get();
		idle();
		String name = "这样的爱情不容易";
		assertEquals(name, text(activity, R.id.text_name));
		assertEquals(DataSource.toDataSource("http://tyst.migu.cn/public/publicsource02/633608/2013/11/18/2013111815/"
				+ name + "-示例歌手/" + name + "-示例歌手.mp3"), lastSource);
		// Unlike TestActivity, the preview player starts playing without a play click.
		assertTrue(player.isPlaying());
		activity.findViewById(R.id.pause).performClick();
		assertFalse(player.isPlaying());
		assertEquals("继续", text(activity, R.id.pause));
		activity.findViewById(R.id.pause).performClick();
		activity.findViewById(R.id.stop).performClick();
		activity.findViewById(R.id.pause).performClick();
		// After a stop, clicking pause again starts playback.
		assertTrue(player.isPlaying());
		buyShowsTheSdkResult(activity, MyMediaPlayer.songIds[5]);
		activity.findViewById(R.id.buy).performClick();
		activity.findViewById(R.id.play).performClick();
		// A second buy, then play, leaves the activity finishing.
		assertTrue(activity.isFinishing());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		answerSdk(activity, CMMusicActivity.REQ_FULL_SONG, MyMediaPlayer.songIds[5], new DownloadResult());
		// An SDK answer arriving after finishing, here with an empty DownloadResult, opens no new
		// dialog, so the latest dialog is still the earlier one.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}
}
