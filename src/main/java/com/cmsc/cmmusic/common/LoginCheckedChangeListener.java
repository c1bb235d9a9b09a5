/*
 * On any change of the login checkbox, clears the saved check state if it is set; nothing here
 * ever saves true.
 */
package com.cmsc.cmmusic.common;

import android.widget.CompoundButton;

/**
 * 登陆界面 复选框选中状态变化监听
 * 
 */
class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final LoginView view;

	LoginCheckedChangeListener(LoginView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (SharedPrefs.getCheckState(view.mCurActivity)) {
			SharedPrefs.saveCheckState(view.mCurActivity, false);
		}
	}

}
