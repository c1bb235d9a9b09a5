/*
 * Checks the typed phone number before requesting a code. An invalid number focuses the field and
 * shows a red error, with no request. A valid one shows progress and sends on a new thread.
 */
package com.cmsc.cmmusic.common;

import android.text.Html;
import android.view.View;

class SendSmsClickListener implements View.OnClickListener {
	final PhoneNoLoginAuthView view;

	SendSmsClickListener(PhoneNoLoginAuthView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		String phoneNum = view.edPhoneNum.getText().toString();
		if (phoneNum == null
				|| !view.validatePhoneNumber(phoneNum)) {
			view.edPhoneNum.requestFocus();
			view.edPhoneNum.setError(Html
					.fromHtml("<font color='red'>请正确输入手机号码</font>"));
			return;
		}
		view.mCurActivity.showProgressBar("请稍候...");
		new Thread(new SendSmsRunnable(this, phoneNum)).start();
	}
}
