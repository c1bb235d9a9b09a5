package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.SmsLoginAuthResult;
import com.cmsc.cmmusic.init.PreferenceUtil;

class LoginRunnable implements Runnable {
	final PhoneNoLoginAuthView view;
	private final String phoneNum;
	private final String verifyCode;

	LoginRunnable(PhoneNoLoginAuthView view, String phoneNum, String verifyCode) {
		this.view = view;
		this.phoneNum = phoneNum;
		this.verifyCode = verifyCode;
	}

	@Override
	public void run() {
		try {
			SmsLoginAuthResult result = SdkRequestHelper.smsLoginAuth(
					view.mCurActivity, phoneNum, verifyCode);
			// On success the token is saved first. A flow that asked for the login starts again:
			// start is posted to the handler's thread. The SMS login on its own closes with the
			// login code and message.
			if (result != null && "000000".equals(result.getResCode())) {
				view.mCurActivity.showToast("登录成功");
				PreferenceUtil.saveToken(view.mCurActivity, result.getToken());
				if (view.mCurActivity.getIntent().getIntExtra("ReqType", -1)
						!= CMMusicActivity.REQ_SMS_LOGIN) {
					view.mHandler.post(new StartRunnable(this));
				} else {
					Result tmpResult = new Result();
					tmpResult.setResCode(result.getResCode());
					tmpResult.setResMsg(result.getResMsg());
					view.mCurActivity.closeActivity(tmpResult);
				}
			} else {
				// The server message is shown when a result exists. A null result or an exception
				// gets the generic retry prompt.
				if (result != null) {
					view.mCurActivity.showToast(result.getResMsg());
				} else {
					view.mCurActivity.showToast("登录失败，请重试");
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			view.mCurActivity.showToast("登录失败，请重试");
		} finally {
			view.mCurActivity.hideProgressBar();
		}
	}
}
