/*
 * Covers the MV screens through the full-song test helpers: download, playback of the saved link,
 * and the MV monthly package with the member screen pushed over it. The download test passes its
 * granted URL to the player through SharedPrefs, so the player is opened only after the paid
 * download. The monthly test needs the member screen to return to the same MvMonthOpenView
 * instance, showing the raised level, before the final confirm.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.FullSongTest.SONG;
import static com.cmsc.cmmusic.common.FullSongTest.login;
import static com.cmsc.cmmusic.common.FullSongTest.open;
import static com.cmsc.cmmusic.common.FullSongTest.result;
import static com.cmsc.cmmusic.common.FullSongTest.shown;
import static com.cmsc.cmmusic.common.FullSongTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;

import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MVInfo;
import com.cmsc.cmmusic.common.data.OrderPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** J5 MV download saves the granted link, J6 plays it, J7 MV monthly with the member screen on top. */
@RunWith(RobolectricTestRunner.class)
public class MvTest {

	@Test
	public void downloadSavesLinkAndPlayerPlaysIt() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_MV_DOWNLOAD, "mvId", SONG);
		assertTrue(text(shown(a, MvDownloadView.class)).contains("流畅版（300kbps/480*272）/3.0 元"));
		MiguSdkUtil.setPaid(true);
		click(top(a), "确认");
		String url = ((DownloadResult) result()).getDownUrl();
		// The download link in the result must equal the stored play URI, which the REQ_MV_PLAY
		// screen then plays.
		assertEquals(url, SharedPrefs.getPlayUri(a));

		CMMusicActivity player = open(CMMusicActivity.REQ_MV_PLAY);
		EntryFullSongTest.waitFor("player", () -> top(player) instanceof ViewGroup);
		// The player's top view is a ViewGroup whose first child is the MyVideoView; its shadow
		// exposes the URI and the listeners that the test fires by hand.
		ShadowVideoView video = shadowOf((MyVideoView) ((ViewGroup) top(player)).getChildAt(0));
		assertEquals(url, video.getVideoURIString());
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// An error callback with what=1 must raise the playback toast and finish the player
		// activity.
		video.getOnErrorListener().onError(null, 1, 0);
		EntryFullSongTest.waitFor("toast", () -> "播放异常啦！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(player.isFinishing());
	}

	@Test
	public void monthScreenOpensMemberThenPaysPackage() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_MV_MONTH, "serviceIds", new String[] { "600967000000000101", "600967000000000102" });
		MvMonthOpenView mv = shown(a, MvMonthOpenView.class);
		assertTrue(text(mv), text(mv).contains("MV包月高清") && text(mv).contains("会员级别:  非会员"));
		click(mv, "开通特级会员");
		OpenMemberView member = shown(a, OpenMemberView.class);
		assertTrue(text(member), text(member).contains("特级会员 6元/月"));
		MiguSdkUtil.setPaid(true);
		click(member, "确认");
		// Comparing by identity with mv checks that the same monthly view came back, not a new
		// one, and that its level text was refreshed.
		EntryFullSongTest.waitFor("back to MV month", () -> top(a) == mv && text(mv).contains("会员级别:  特级会员"));
		click(mv, "确认");
		assertEquals("000000", result().getResCode());
	}

	/** No price for the smooth quality: its option is hidden and the HD one is checked instead. */
	@Test
	public void hiddenSmoothQualityIsNotLeftChecked() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_MV_DOWNLOAD, "mvId", SONG);
		OrderPolicy p = new OrderPolicy();
		p.setMvInfo(new MVInfo());
		// checkedWith returns the checked radio id after applying a policy with an empty MVInfo
		// and the given biz values; 101 is expected.
		assertEquals(101, FullSongTest.checkedWith(new MvDownloadView(a, new Bundle()), p, FullSongTest.biz("11", "050013", "500")));
	}
}
