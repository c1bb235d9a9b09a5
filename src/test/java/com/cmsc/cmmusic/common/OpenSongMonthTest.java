/*
 * Drives the month-package sub screen pushed from a full-song order. Choosing a month type and
 * confirming must rebuild the order with free downloads, while cancelling must pop back to the
 * original order with nothing reported and the activity still running.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static com.cmsc.cmmusic.common.FullSongTest.SONG;
import static com.cmsc.cmmusic.common.FullSongTest.login;
import static com.cmsc.cmmusic.common.FullSongTest.open;
import static com.cmsc.cmmusic.common.FullSongTest.results;
import static com.cmsc.cmmusic.common.FullSongTest.shown;
import static com.cmsc.cmmusic.common.FullSongTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: 开通包月 on the order screen, a month type, 确认 opens it and the order restarts with free downloads. */
@RunWith(RobolectricTestRunner.class)
public class OpenSongMonthTest {

	@Test
	public void openedMonthRestartsOrderWithFreeDownloads() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_FULL_SONG, "MusicId", SONG);
		click(shown(a, FullSongView.class), "开通包月");
		OpenSongMonthView month = shown(a, OpenSongMonthView.class);
		// The first month option starts checked, with radio id 1.
		assertEquals(1, month.monthGroup.getCheckedRadioButtonId());
		click(month, "全曲包月5元/月，每月50首");
		click(month, "确认");
		// The restarted order can be a new FullSongView, so the check is on type and text rather
		// than on the earlier instance.
		waitFor("restarted order", () -> top(a) instanceof FullSongView && text(top(a)).contains("本月还可以免费下载50首歌曲"));
		String screen = text(top(a));
		assertTrue(screen, screen.contains("标清版（40kbps）/免费") && !screen.contains("开通包月"));
	}

	@Test
	public void subScreenCancelReturnsToOrder() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_FULL_SONG, "MusicId", SONG);
		FullSongView order = shown(a, FullSongView.class);
		click(order, "开通包月");
		click(shown(a, OpenSongMonthView.class), "取消");
		// A stack size of one shows that the month view was popped, not just covered by another
		// view.
		waitFor("order again", () -> top(a) == order && a.getViewStackSize() == 1);
		assertTrue(results.isEmpty() && !a.isFinishing());
	}
}
