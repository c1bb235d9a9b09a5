/*
 * Sends a registration request and closes the activity with the parsed reply. It builds an XML
 * fragment from the escaped mobile number and the DES-encrypted password, wraps it with
 * SdkRequestHelper, posts it over HTTP and parses the stream into a RegistResult. Any exception
 * shows a retry toast instead.
 */
package com.cmsc.cmmusic.common;

import android.text.TextUtils;

import com.cmsc.cmmusic.common.data.RegistResult;

import java.io.InputStream;

class RegistRunnable implements Runnable{
	private final String mobile;
	private final String password;
	final RegistView registView;
	RegistRunnable(RegistView registView, String mobile, String password){
		this.registView = registView;
		this.mobile = mobile;
		this.password = password;
	}
	@Override
		public void run() {
			try {
				// The encrypted password is inserted without escaping; a null mobile passes
				// through escapeXml and concatenates as the text null.
				String cont = "<MSISDN>" + escapeXml(mobile) + "</MSISDN>"
						+ "<password>" + DES.encryptDES(password, "CHANGEME") + "</password>";
				String sReqXml = SdkRequestHelper.wrapRequestXml(cont);

				InputStream is = HttpHelper.postForStream(
						registView.mCurActivity, "http://203.0.113.10:94/sdkServer/1.0/pay/member/register",
						sReqXml);
				RegistResult registResult = SdkRequestHelper.parseRegistResult(is);
				registView.mCurActivity.closeActivity(registResult);
			} catch (Exception e) {
				e.printStackTrace();
				registView.mCurActivity.showToast("查询失败，请重试");
			} finally {
				// In finally so the progress bar is hidden on success, on a parse or network
				// failure, and on any other exception.
				registView.mCurActivity.hideProgressBar();
			}
		}

	// 转义 XML 特殊字符, null 保持不变
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

}
