package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderPolicy;

/**
 * Account transfer from the "UID" account: amount, receiver id and the account's password.
 */
class TransferView extends BaseView {
	EditText edAmount;
	EditText edRid;
	EditText edPassword;

	public TransferView(Context context, Bundle extras) {
		super(context, extras);
		TextView tip = new TextView(context);
		tip.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		tip.setText("转账\n转出账号：" + curExtraInfo.getString("UID"));
		rootView.addView(tip);

		edAmount = new EditText(context);
		edAmount.setHint("金额（元）");
		edAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		rootView.addView(edAmount);

		edRid = new EditText(context);
		edRid.setHint("收款账号");
		rootView.addView(edRid);

		edPassword = new EditText(context);
		edPassword.setHint("密码");
		edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		rootView.addView(edPassword);

		buttonBar.setVisibility(View.GONE);
		LinearLayout bar = new LinearLayout(context);
		Button btnSure = new Button(context);
		btnSure.setText("确认");
		btnSure.setOnClickListener(new TransferSureListener(this));
		Button btnCancel = new Button(context);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new TransferCancelListener(this));
		bar.addView(btnSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
	}

	@Override
	protected void sureClicked() {
		mCurActivity.showProgressBar("请稍候...");
		new Thread(new TransferRunnable(this, edAmount.getText().toString().trim(),
				edRid.getText().toString().trim(), edPassword.getText().toString())).start();
	}

	@Override
	void updateView(OrderPolicy policy) {
	}
}
