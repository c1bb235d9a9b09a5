package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * Member registration: mobile and password; 确认 is enabled only while the agreement is checked.
 */
class RegistView extends BaseView {
	EditText edMobile;
	EditText edPassword;
	CheckBox cbAgree;
	Button btnSure;

	public RegistView(Context context, Bundle extras) {
		super(context, extras);
		TextView tip = new TextView(context);
		tip.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		tip.setText("注册会员");
		rootView.addView(tip);

		edMobile = new EditText(context);
		edMobile.setHint("手机号码");
		edMobile.setInputType(InputType.TYPE_CLASS_PHONE);
		rootView.addView(edMobile);

		edPassword = new EditText(context);
		edPassword.setHint("密码");
		edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		rootView.addView(edPassword);

		cbAgree = new CheckBox(context);
		cbAgree.setText("我已阅读并同意会员服务协议");
		cbAgree.setOnCheckedChangeListener(new RegistCheckListener(this));
		rootView.addView(cbAgree);

		// 本界面自带确认/取消按钮
		buttonBar.setVisibility(View.GONE);
		LinearLayout bar = new LinearLayout(context);
		btnSure = new Button(context);
		btnSure.setText("确认");
		btnSure.setEnabled(false);
		btnSure.setOnClickListener(new RegistSureListener(this));
		Button btnCancel = new Button(context);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new RegistCancelListener(this));
		bar.addView(btnSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
	}

	@Override
	protected void sureClicked() {
		mCurActivity.showProgressBar("请稍候...");
		new Thread(new RegistRunnable(this, edMobile.getText().toString().trim(), edPassword.getText().toString())).start();
	}

	@Override
	void updateView(OrderPolicy policy) {
	}
}
