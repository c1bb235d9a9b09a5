/*
 * Registers a member by posting the SDK's own register request straight to the order server, then
 * drives the login screen twice through CMMusicActivity. The first attempt uses a wrong password
 * with the remember box ticked, and the second screen must open with the account already filled
 * in, which shows that remembering the account holds even after a refused login. The right
 * password then returns the member's identity and account list.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static com.cmsc.cmmusic.common.RegistViewTest.results;
import static com.cmsc.cmmusic.common.RegistViewTest.start;
import static org.junit.Assert.assertEquals;

import com.cmsc.cmmusic.common.data.LoginResult;
import com.cmsc.cmmusic.server.OrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: a wrong password is refused, the right one logs in; 记住账号 fills the account next time. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {

	/** Registers a member through the SDK's own request. */
	static void register(String mobile, String password) throws Exception {
		// The password is DES-encrypted with a fixed key before it goes into the request XML, and
		// wrapRequestXml wraps the mobile and password tags.
		String xml = SdkRequestHelper.wrapRequestXml("<MSISDN>" + mobile + "</MSISDN><password>"
				+ DES.encryptDES(password, "CHANGEME") + "</password>");
		assertEquals("000000", SdkRequestHelper.parseRegistResult(HttpHelper.postForStream(RuntimeEnvironment.getApplication(),
				"http://203.0.113.10:94/sdkServer/1.0/pay/member/register", xml)).getResCode());
	}

	@Test
	public void wrongPasswordRefusedRightPasswordLogsIn() throws Exception {
		OrderServer.start().reset();
		register("13800000021", "pw1234");
		// start clears the shared results list, so the waitFor below only sees this attempt's
		// callback.
		LoginView view = (LoginView) top(start(CMMusicActivity.REQ_LOGIN));
		view.edAccount.setText("13800000021");
		view.edPassword.setText("wrong");
		view.cbRemember.setChecked(true);
		click(view, "登录");
		waitFor("callback", () -> !results.isEmpty());
		assertEquals("300003", ((LoginResult) results.get(0)).getResCode());

		LoginView again = (LoginView) top(start(CMMusicActivity.REQ_LOGIN));
		assertEquals("13800000021", again.edAccount.getText().toString());
		again.edPassword.setText("pw1234");
		click(again, "登录");
		waitFor("callback", () -> !results.isEmpty());
		LoginResult r = (LoginResult) results.get(0);
		assertEquals("000000", r.getResCode());
		assertEquals("ID13800000021", r.getUserInfo().getIdentityID());
		assertEquals("13800000021", r.getAccountInfoList().get(0).getAccountName());
	}
}
