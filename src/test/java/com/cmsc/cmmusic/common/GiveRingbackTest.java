package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static com.cmsc.cmmusic.common.FullSongTest.SONG;
import static com.cmsc.cmmusic.common.FullSongTest.login;
import static com.cmsc.cmmusic.common.FullSongTest.open;
import static com.cmsc.cmmusic.common.FullSongTest.result;
import static com.cmsc.cmmusic.common.FullSongTest.shown;
import static com.cmsc.cmmusic.common.FullSongTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J14: an empty receiver keeps the screen; a number presents the ringback. */
@RunWith(RobolectricTestRunner.class)
public class GiveRingbackTest {

	@Test
	public void receiverNeededThenPresented() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_GIVE_RINGBACK, "MusicId", SONG);
		GiveRingbackView v = shown(a, GiveRingbackView.class);
		click(v, "确认");
		waitFor("toast", () -> "请输入受赠人手机号码".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(FullSongTest.results.isEmpty());
		v.edReceiver.setText("13900000003");
		MiguSdkUtil.setPaid(true);
		click(v, "确认");
		assertEquals("000000", result().getResCode());
	}
}
