/*
 * Requests an SMS verification code for one phone number off the UI thread. It toasts success only
 * for result code "000000" and failure for anything else or an exception. The progress bar is
 * always hidden afterwards.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class SendSmsRunnable implements Runnable {
	final SendSmsClickListener owner;
	private final String phoneNum;

	SendSmsRunnable(SendSmsClickListener owner, String phoneNum) {
		this.owner = owner;
		this.phoneNum = phoneNum;
	}

	@Override
	public void run() {
		try {
			Result result = SdkRequestHelper.getValidateCode(
					owner.view.mCurActivity, phoneNum);
			if (result != null && "000000".equals(result.getResCode())) {
				owner.view.mCurActivity.showToast("验证码短信已发出，请注意查收");
			} else {
				owner.view.mCurActivity.showToast("获取短信验证码失败，请重试");
			}
		} catch (final Exception e) {
			e.printStackTrace();
			owner.view.mCurActivity.showToast("获取短信验证码失败，请重试");
		} finally {
			owner.view.mCurActivity.hideProgressBar();
		}
	}
}
