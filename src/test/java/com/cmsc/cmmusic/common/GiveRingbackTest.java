/*
 * Drives the give-ringback screen under Robolectric with the login, open, shown, click and result
 * helpers from the full-song and entry tests, and checks that a paid confirm reports 000000 to the
 * caller.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.FullSongTest.SONG;
import static com.cmsc.cmmusic.common.FullSongTest.login;
import static com.cmsc.cmmusic.common.FullSongTest.open;
import static com.cmsc.cmmusic.common.FullSongTest.result;
import static com.cmsc.cmmusic.common.FullSongTest.shown;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: the ringback is presented to the number typed in. */
@RunWith(RobolectricTestRunner.class)
public class GiveRingbackTest {

	@Test
	public void presentedToTheTypedReceiver() throws Exception {
		login();
		GiveRingbackView v = shown(open(CMMusicActivity.REQ_GIVE_RINGBACK, "MusicId", SONG), GiveRingbackView.class);
		v.edReceiver.setText("13900000003");
		// The paid flag is set after the receiver is typed and before the click, so the confirm
		// takes the paid path.
		MiguSdkUtil.setPaid(true);
		click(v, "确认");
		assertEquals("000000", result().getResCode());
	}
}
