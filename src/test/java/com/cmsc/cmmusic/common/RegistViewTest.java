/*
 * Registers a phone through the SDK's registration screen, then starts the same request again for
 * that phone. The second start must show a dialog naming the phone instead of the form, and
 * confirming it ends with a null result. The class also holds the start and token helpers used by
 * the login and CP monthly tests, so all of them share the static results list, which each start
 * clears.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.cmsc.cmmusic.common.data.RegistResult;
import com.cmsc.cmmusic.init.PreferenceUtil;
import com.cmsc.cmmusic.server.OrderServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J19: a new mobile gets the form and registers; an already registered one is told so. */
@RunWith(RobolectricTestRunner.class)
public class RegistViewTest {
	/**
	 * Static so that helpers called from other test classes, and the callback installed in start,
	 * all write to the same list.
	 */
	static final List<Object> results = new ArrayList<Object>();

	/** Starts the SDK for reqType with the extras (key, value, ...), collecting what reaches the caller. */
	static CMMusicActivity start(int reqType, String... extras) {
		results.clear();
		CMMusicActivity.mCurCallback = r -> results.add(r);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMMusicActivity.class).putExtra("ReqType", reqType);
		// Extras come in key/value pairs: (serviceId, X, definedseq, 1) puts two string extras,
		// and an odd count would fail on extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(CMMusicActivity.class, intent).setup().get();
	}

	/** Logs the phone in by SMS code, as the SDK's login screen does. */
	static void token(String phone) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		SdkRequestHelper.getValidateCode(ctx, phone);
		// The code is taken from the server's record rather than from an SMS, and the token is
		// saved in the application context.
		PreferenceUtil.saveToken(ctx, SdkRequestHelper.smsLoginAuth(ctx, phone, OrderServer.start().lastCode(phone)).getToken());
	}

	@Test
	public void newMobileRegistersThenIsAlreadyRegistered() throws Exception {
		OrderServer.start().reset();
		String phone = "13800000011";
		token(phone);
		CMMusicActivity activity = start(CMMusicActivity.REQ_REGIST);
		waitFor("form", () -> top(activity) instanceof RegistView);
		RegistView form = (RegistView) top(activity);
		// The confirm button stays disabled until the agreement box is ticked.
		assertFalse(form.btnSure.isEnabled());
		form.cbAgree.setChecked(true);
		assertTrue(form.btnSure.isEnabled());
		form.edMobile.setText(phone);
		form.edPassword.setText("pw1234");
		click(form, "确认");
		waitFor("callback", () -> !results.isEmpty());
		assertEquals("000000", ((RegistResult) results.get(0)).getResCode());
		assertEquals("ID" + phone, ((RegistResult) results.get(0)).getIdentityID());

		CMMusicActivity again = start(CMMusicActivity.REQ_REGIST);
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((String) org.robolectric.Shadows.shadowOf(dialog).getMessage()).contains(phone));
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE), "确认");
		waitFor("callback", () -> !results.isEmpty());
		assertNull(results.get(0));
		assertTrue(again.isFinishing());
	}
}
