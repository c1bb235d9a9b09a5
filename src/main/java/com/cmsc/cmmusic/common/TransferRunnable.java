/*
 * Sends an account transfer request and closes the activity with the parsed reply. The UID, amount
 * and RID are XML-escaped and the password DES-encrypted, then the fragment is wrapped, posted
 * over HTTP and parsed into a TransferResult. Exceptions print a stack trace and show a retry
 * toast, and the progress bar is hidden in every case.
 */
package com.cmsc.cmmusic.common;

import android.text.TextUtils;

import com.cmsc.cmmusic.common.data.TransferResult;

import java.io.InputStream;

class TransferRunnable implements Runnable{
	private final String amount;
	private final String rid;
	private final String password;
	final TransferView transferView;
	TransferRunnable(TransferView transferView, String amount, String rid, 
			String password){
		this.transferView = transferView;
		this.amount = amount;
		this.rid = rid;
		this.password = password;
	}
	@Override
		public void run() {
			try {
				// UID is read from curExtraInfo when run executes, not at construction; a missing
				// key yields null, which escapeXml passes through and concatenation writes as
				// null.
				String cont = "<UID>" + escapeXml(transferView.curExtraInfo.getString("UID")) + "</UID>"
						+ "<amount>" + escapeXml(amount) + "</amount>" + "<RID>" + escapeXml(rid) + "</RID>"
						+ "<password>" + DES.encryptDES(password, "CHANGEME") + "</password>";
				String sReqXml = SdkRequestHelper.wrapRequestXml(cont);

				InputStream is = HttpHelper.postForStream(
						transferView.mCurActivity, "http://203.0.113.10:94/sdkServer/1.0/pay/account/transfer",
						sReqXml);
				TransferResult transferResult = SdkRequestHelper.parseTransferResult(is);
				transferView.mCurActivity.closeActivity(transferResult);
			} catch (Exception e) {
				e.printStackTrace();
				transferView.mCurActivity.showToast("转账失败，请重试");
			} finally {
				transferView.mCurActivity.hideProgressBar();
			}
		}

	// 转义 XML 特殊字符, null 保持不变
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

}
