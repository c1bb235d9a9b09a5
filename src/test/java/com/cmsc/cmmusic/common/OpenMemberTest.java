/*
 * Exercises OpenMemberView three ways: pushed over a full-song order screen, started on its own,
 * and as the level text on a ringback order view. Over the order screen, the member view must pop
 * back to the very same FullSongView after each confirm. A successful payment must then update
 * that view's level without sending any result to the caller.
 */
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

import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Looper;

import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 open special member: from an order screen, on its own (300002 keeps it, 000000 closes), and the level text. */
@RunWith(RobolectricTestRunner.class)
public class OpenMemberTest {

	@Test
	public void fromOrderScreenUnpaidKeepsLevelPaidRaisesIt() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_FULL_SONG, "MusicId", SONG);
		FullSongView order = shown(a, FullSongView.class);
		assertTrue(text(order).contains("会员级别:  非会员"));
		// Unpaid first, then paid: the unpaid round must leave the order screen as it was, so the
		// member button can be clicked a second time.
		for (boolean paid : new boolean[] { false, true }) {
			click(order, "开通特级会员");
			OpenMemberView member = shown(a, OpenMemberView.class);
			assertTrue(text(member), text(member).contains("高级会员 3元/月\n特级会员 6元/月"));
			MiguSdkUtil.setPaid(paid);
			click(member, "确认");
			waitFor("back to order", () -> top(a) == order);
		}
		waitFor("raised level", () -> text(order).contains("会员级别:  特级会员"));
		assertTrue(!text(order).contains("开通特级会员") && FullSongTest.results.isEmpty());
	}

	@Test
	public void ownScreenKeptForNonMemberClosedForMember() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_OPEN_MEMBER, "MusicId", SONG);
		click(shown(a, OpenMemberView.class), "取消");
		// Cancelling a standalone member screen ends with a null result.
		assertNull(result());
		MiguSdkUtil.setPaid(true);
		OpenMemberView member = shown(open(CMMusicActivity.REQ_OPEN_MEMBER, "MusicId", SONG), OpenMemberView.class);
		click(member, "确认");
		assertEquals("000000", result().getResCode());
		// A third open, after the paid confirm, answers 000000 with no click at all.
		open(CMMusicActivity.REQ_OPEN_MEMBER, "MusicId", SONG);
		assertEquals("000000", result().getResCode());
	}

	@Test
	public void levelText() throws Exception {
		login();
		CMMusicActivity a = open(CMMusicActivity.REQ_CRBT_CHECK);
		String[][] cases = { { "1", "普通会员" }, { "2", "高级会员" }, { "3", "特级会员" }, { "9", "非会员" } };
		for (String[] c : cases) {
			OrderPolicy p = new OrderPolicy();
			p.setOrderType(OrderPolicy.OrderType.net);
			p.setUserInfo(new UserInfo());
			p.getUserInfo().setMemLevel(c[0]);
			RingbackOrderView v = new RingbackOrderView(a, new Bundle());
			v.updateView(p);
			// The main looper is idled so that any work updateView queued has run before the text
			// is read.
			org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
			// Only level 3 hides the 开通特级会员 button, and the unknown level 9 reads 非会员.
			assertTrue(text(v), text(v).contains("会员级别:  " + c[1]) && text(v).contains("开通特级会员") != c[0].equals("3"));
		}
	}
}
