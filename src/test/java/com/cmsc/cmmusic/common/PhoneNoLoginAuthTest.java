/*
 * Runs the SMS login screen against a reset order server in one sequence: a malformed number, a
 * wrong code, then the right code. The callback list, the finishing flag and the saved token are
 * checked after the wrong code. All three must be untouched before the right code is tried on the
 * same screen.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.init.PreferenceUtil;
import com.cmsc.cmmusic.server.OrderServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J18 on its own: a wrong code keeps the screen, the right one saves the token and closes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNoLoginAuthTest {

	@Test
	public void wrongCodeStaysRightCodeSavesTokenAndCloses() {
		OrderServer server = OrderServer.start();
		server.reset();
		final List<Object> results = new ArrayList<Object>();
		CMMusicActivity.mCurCallback = r -> results.add(r);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMMusicActivity.class)
				.putExtra("ReqType", CMMusicActivity.REQ_SMS_LOGIN);
		CMMusicActivity activity = Robolectric.buildActivity(CMMusicActivity.class, intent).setup().get();
		PhoneNoLoginAuthView login = (PhoneNoLoginAuthView) top(activity);

		login.edPhoneNum.setText("12345");
		click(login, "获取验证码");
		// No code is issued for the five-digit number.
		assertNull(server.lastCode("12345"));

		String phone = "13900000002";
		login.edPhoneNum.setText(phone);
		click(login, "获取验证码");
		waitFor("SMS code", () -> server.lastCode(phone) != null);
		String code = server.lastCode(phone);
		// The wrong code is derived from the real one so it can never match: 000000 becomes
		// 111111, and any other code becomes 000000.
		login.edVerifyCode.setText(code.equals("000000") ? "111111" : "000000");
		// Clearing toasts first means the wait below sees only a toast raised by this confirm.
		ShadowToast.reset();
		click(login, "确认");
		waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
		assertNotEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
		assertFalse(activity.isFinishing());
		assertNull(PreferenceUtil.getToken(activity));

		login.edVerifyCode.setText(code);
		click(login, "确认");
		waitFor("callback", () -> !results.isEmpty());
		assertEquals("000000", ((Result) results.get(0)).getResCode());
		assertTrue(activity.isFinishing());
		// A token of non-zero length must be saved only after the right code.
		assertTrue(PreferenceUtil.getToken(activity).length() > 0);
	}
}
