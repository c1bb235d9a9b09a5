/*
 * Builds the MV monthly-subscription screen from an MVMonthPolicy. The screen has a prompt, one
 * radio button per available MV package, a member-level row with an open button, and, for users
 * below level 3, a tip with a learn-more button. refresh re-reads the policy into these views and
 * can run again after setPolicy, as MemberOpenResultCallback does. Confirming pays for the checked
 * package's service id, and MvOpenPayCallback closes the activity with the result.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MVMonthPolicy;
import com.cmsc.cmmusic.common.data.MVOrderInfo;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.UserInfo;

import java.util.ArrayList;

// MV包月开通界面

final class MvMonthOpenView extends BaseView {
	private TextView promptText;
	private TextView levelText;
	private TextView tipText;

	private RadioGroup radioGroup;

	protected LinearLayout contentLayout;
	protected LinearLayout buttonLayout;
	protected LinearLayout memberInfoLayout;

	private Button openButton;
	private Button learnMoreButton;

	/**
	 * Replaced by setPolicy; read by refresh, updateMemberLevel, sureClicked and toOrderPolicy.
	 */
	MVMonthPolicy policy = null;

	public MvMonthOpenView(Context context, Bundle bundle, MVMonthPolicy policy) {
		super(context, bundle);
		this.policy = policy;
		// The views must exist before refresh writes the prompt and member level into them.
		buildContent(context);
		setVisibility(View.VISIBLE);
		refresh();
	}

	private void buildContent(Context context) {
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(params);
		// 提示开通文本
		promptText = new TextView(context);
		promptText.setTextAppearance(context,
				android.R.style.TextAppearance_Medium);
		promptText.setPadding(10, 10, 10, 10);
		contentLayout.addView(promptText);

		// radio group
		radioGroup = new RadioGroup(mCurActivity);
		ArrayList<MVOrderInfo> mVList = policy.getAvalibleMvInfo();
		if (mVList != null) {
			// 选项信息
			for (int i = 0; i < mVList.size(); i++) {
				MVOrderInfo orderInfo = mVList.get(i);
				RadioButton radioButton = new RadioButton(mCurActivity);
				radioButton.setText(orderInfo.getName());
				// The id equals the list index, which lets sureClicked find the checked button
				// with getChildAt; the tag carries the service id to pay for.
				radioButton.setId(i);
				radioButton.setTag(orderInfo.getServiceId());
				// The first package starts checked, so a selection exists before the user picks
				// one.
				if (i == 0) {
					radioButton.setChecked(true);
				}
				radioGroup.addView(radioButton);
			}
		}
		contentLayout.addView(radioGroup);
		contentLayout.addView(buildButtonRow());
		contentLayout.setVisibility(View.VISIBLE);
		rootView.addView(contentLayout);
	}

	public void refresh() {
		Log.i("TAG", "policy = " + policy);
		// The two prompts differ only in whether the user already has some MV monthly package
		// open.
		if (policy.isOpen()) {
			promptText.setText("尊敬的手机用户\n" + policy.getMobile()
					+ ", 您还有未开通的MV包月点播功能，请问您是否需要开通?");
		} else {
			promptText.setText("尊敬的手机用户\n" + policy.getMobile()
					+ ", 您尚未开通任何一个MV包月点播功能，请问您是否需要开通？");
		}
		updateMemberLevel();

		UserInfo userInfo = policy.getUserInfo();
		String mLevel = userInfo != null ? userInfo.getMemLevel() : null;
		// Level 3 users get no member tip. For everyone else the previous tip layout is removed
		// and a fresh one is added, so repeated refresh calls keep a single copy.
		if ("3".equals(mLevel)) {
			if (memberInfoLayout != null) {
				memberInfoLayout.setVisibility(View.GONE);
				contentLayout.removeView(memberInfoLayout);
			}
		} else {
			contentLayout.removeView(memberInfoLayout);
			contentLayout.addView(buildMemberLayout());
			// showTip only acts once memberInfoLayout exists, and buildMemberLayout has just set
			// it.
			showTip("推荐：开通咪咕特级会员专享MV包月开通7折优惠。");
		}
	}

	public void setPolicy(MVMonthPolicy policy) {
		this.policy = policy;
	}

	void showTip(String string) {
		if (memberInfoLayout != null) {
			learnMoreButton.setVisibility(View.VISIBLE);
			tipText.setText(string);
			memberInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	protected LinearLayout buildButtonRow() {
		buttonLayout = new LinearLayout(mCurActivity);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		buttonLayout.setLayoutParams(params);
		// The row stays hidden until updateMemberLevel finds user info to show.
		buttonLayout.setVisibility(View.GONE);
		openButton = new Button(mCurActivity);
		openButton.setHeight(30);
		openButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The open button starts a member-policy fetch, not a payment.
		openButton.setOnClickListener(new OpenButtonClickListener(this));
		openButton.setVisibility(View.GONE);
		levelText = new TextView(mCurActivity);
		levelText.setTextAppearance(mCurActivity,
				android.R.style.TextAppearance_Medium);
		buttonLayout.addView(levelText);
		buttonLayout.addView(openButton);
		return buttonLayout;
	}

	protected LinearLayout buildMemberLayout() {
		memberInfoLayout = new LinearLayout(mCurActivity);
		memberInfoLayout.setOrientation(LinearLayout.VERTICAL);
		memberInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		memberInfoLayout.setVisibility(View.GONE);
		learnMoreButton = new Button(mCurActivity);
		learnMoreButton
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		learnMoreButton.setOnClickListener(new MvSpecMemberClickListener(this));
		learnMoreButton.setText("了解咪咕特级会员");
		learnMoreButton.setVisibility(View.GONE);
		tipText = new TextView(mCurActivity);
		tipText.setTextAppearance(mCurActivity,
				android.R.style.TextAppearance_Medium);
		memberInfoLayout.addView(tipText);
		memberInfoLayout.addView(learnMoreButton);
		return memberInfoLayout;
	}

	/**
	 * Levels "1", "2" and "3" map to named tiers; anything else, including null, shows as 非会员.
	 * Level "3" hides the open button; the others show it.
	 */
	protected void updateMemberLevel() {
		UserInfo userInfo = policy.getUserInfo();
		// Without user info nothing is shown; buttonLayout is null only until buildButtonRow has
		// run.
		if (userInfo != null && buttonLayout != null) {
			String memLevel = userInfo.getMemLevel();
			String levelStr = null;
			openButton.setVisibility(View.VISIBLE);
			if ("1".equals(memLevel)) {
				levelStr = "普通会员";
				openButton.setText("开通特级会员");
			} else if ("2".equals(memLevel)) {
				levelStr = "高级会员";
				openButton.setText("开通特级会员");
			} else if ("3".equals(memLevel)) {
				levelStr = "特级会员";
				openButton.setVisibility(View.GONE);
			} else {
				levelStr = "非会员";
				openButton.setText("开通特级会员");
			}
			levelText.setText("会员级别:  " + levelStr + "   ");
			buttonLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void sureClicked() {
		Log.d("OpenMvMonthView", "sure button clicked");
		// 显示等待条
		mCurActivity.showProgressBar("请稍候...");
		// The checked id is the index assigned in buildContent, so it is also the child position;
		// that view's tag is the chosen service id.
		View v = radioGroup.getChildAt(radioGroup.getCheckedRadioButtonId());
		String servletBody = "<serviceId>" + v.getTag()
				+ "</serviceId>";
		String sendMsg = SdkRequestHelper.wrapRequestXml(servletBody);
		// The service id is wrapped into the SDK request XML, then turned into the cp parameter
		// passed with the payment.
		final String cpparam = MiguSdkUtil.buildCpparam(mCurActivity,"http://203.0.113.10:94/sdkServer/1.0/mv/open",sendMsg); 
		
		// The progress bar shown above is hidden by MvOpenPayCallback when the payment result
		// arrives.
		MiguSdkUtil.pay(mCurActivity, (String) v.getTag(), null, cpparam,new MvOpenPayCallback(this));

	}

	/**
	 * Copies the code, message, mobile, MV order infos and user info into an OrderPolicy for the
	 * member screen, with the order type net.
	 */
	OrderPolicy toOrderPolicy() {
		OrderPolicy orderPolicy = new OrderPolicy();
		orderPolicy.setResCode(policy.getResCode());
		orderPolicy.setResMsg(policy.getResMsg());
		orderPolicy.setMobile(policy.getMobile());
		orderPolicy.setmVOrderInfos(policy.getmVOrderInfos());
		orderPolicy.setUserInfo(policy.getUserInfo());
		orderPolicy.setOrderType(OrderPolicy.OrderType.net);
		return orderPolicy;
	}

	@Override
	void updateView(OrderPolicy policyObj) {
		
	}
}
