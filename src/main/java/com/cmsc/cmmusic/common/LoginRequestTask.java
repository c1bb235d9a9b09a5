/*
 * Runnable that logs a member in: it builds account-name and DES-encrypted password XML, wraps it
 * through SdkRequestHelper, posts it, and parses the reply into a LoginResult that closes the
 * activity.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.LoginResult;

import java.io.InputStream;

class LoginRequestTask implements Runnable {

	private final String accountName;

	private final String password;

	final LoginView view;

	LoginRequestTask(LoginView view, String accountName, String password) {
		this.view = view;
		this.accountName = accountName;
		this.password = password;
	}

	@Override
	public void run() {

		try {
			StringBuilder requestXml = new StringBuilder();
			requestXml.append("<accountName>");
			requestXml.append(accountName);
			requestXml.append("</accountName>");
			requestXml.append("<password>");
			// 加密下密码串
			requestXml.append(DES.encryptDES(password, "YOUR_KEY"));
			requestXml.append("</password>");
			String request = SdkRequestHelper
					.wrapRequestXml(requestXml.toString());
			String urlString = "http://203.0.113.10:94/sdkServer/1.0/pay/member/login";
			// postForStream returns null for a non-200 reply, and that null goes to
			// parseLoginResult as is.
			InputStream inputStream = HttpHelper.postForStream(view.mCurActivity,
					urlString, request);
			LoginResult loginResult = SdkRequestHelper
					.parseLoginResult(inputStream);
			view.mCurActivity.closeActivity(loginResult);
		} catch (Exception e) {
			// Any exception, parse failures included, ends in a retry toast and leaves the
			// activity open.
			e.printStackTrace();
			view.mCurActivity.showToast("登陆失败，请重试");
		} finally {
			// The progress bar is hidden on both the success path and the failure path.
			view.mCurActivity.hideProgressBar();
		}
	}
}
