/*
 * Base order screen, built as three stacked sections in rootView: song and singer lines, a content
 * area that subclasses fill through initContentView, and an SMS prompt area. Policy data arrives
 * through updateView(OrderPolicy), which stores it in policyObj and posts an UpdateViewRunnable to
 * mHandler. That runnable picks the visible section by order type and calls back into
 * updateMemInfoView and updateNetView. The member panels from getMemInfoView and
 * getSpecMemInfoView start hidden and appear only when the update methods fill them.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderPolicy.OrderType;
import com.cmsc.cmmusic.common.data.UserInfo;

abstract class OrderView extends BaseView {
	private Button openMemButton;
	private Button openSpecMemButton;
	private TextView memLevelTxt;
	private TextView specMemInfoTxt;
	private TextView txtUserTip;
	protected TextView txtSongName = null;
	protected TextView txtSingerName = null;
	protected LinearLayout smsView;
	protected LinearLayout contentView;
	protected LinearLayout baseView;
	protected LinearLayout memInfoView;
	protected LinearLayout specMemInfoView;
	private TextView smsPromptTxt;
	protected OrderType orderType;
	protected String curMusicID="";
	protected String curSongName="";
	protected String curSingerName="";

	public OrderView(Context context, Bundle extraInfo) {
		super(context, extraInfo);
		// Bundle.getString returns null for a missing key, so these fields may hold null, which
		// UpdateViewRunnable treats as empty.
		curMusicID = curExtraInfo.getString("MusicId");
		curSongName = curExtraInfo.getString("SongName");
		curSingerName = curExtraInfo.getString("SingerName");
		// This build order fixes the child order in rootView: header, then content, then SMS area.
		initBaseView(context);
		initContentView(context);
		initSmsView(context);
	}

	private void initBaseView(Context context) {
		baseView = new LinearLayout(context);
		baseView.setOrientation(LinearLayout.VERTICAL);
		baseView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		baseView.setPadding(10, 10, 10, 10);

		// 歌曲名组件
		txtSongName = new TextView(context);
		txtSongName.setTextAppearance(context,
				android.R.style.TextAppearance_Medium);

		// 歌手组件
		txtSingerName = new TextView(context);
		txtSingerName.setTextAppearance(context,
				android.R.style.TextAppearance_Medium);
		baseView.addView(txtSongName);
		baseView.addView(txtSingerName);
		rootView.addView(baseView);
	}

	private void initContentView(Context context) {
		contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		contentView.setPadding(10, 10, 10, 10);

		txtUserTip = new TextView(context);
		txtUserTip.setTextAppearance(context,
				android.R.style.TextAppearance_Medium);
		contentView.addView(txtUserTip);
		rootView.addView(contentView);
		// The abstract hook runs inside this constructor, before any subclass field initializers,
		// so subclass code here cannot rely on its own initialized fields.
		initContentView(contentView);
	}

	private void initSmsView(Context context) {
		smsView = new LinearLayout(context);
		smsView.setOrientation(LinearLayout.VERTICAL);
		smsPromptTxt = new TextView(context);
		smsPromptTxt.setTextAppearance(context,
				android.R.style.TextAppearance_Medium);

		smsView.addView(smsPromptTxt);
		rootView.addView(smsView);
	}
	
	/**
	 * orderType is set at once on the caller's thread, while the widget changes run later on
	 * mHandler's thread.
	 */
	private void updateView(OrderType type) {
		orderType = type;
		mHandler.post(new UpdateViewRunnable(this, type));
	}

	/**
	 * 显示会员信息，返回会员信息视图
	 */
	protected LinearLayout getMemInfoView() {
		// Each call builds a new panel and replaces the stored panel, button and text references,
		// so updateMemInfoView changes only the last panel returned.
		memInfoView = new LinearLayout(mCurActivity);
		memInfoView.setOrientation(LinearLayout.HORIZONTAL);
		memInfoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		memInfoView.setPadding(0, 10, 10, 0);
		memInfoView.setVisibility(View.GONE);
		openMemButton = new Button(mCurActivity);
		openMemButton.setHeight(30);
		openMemButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		openMemButton.setOnClickListener(new OpenMemberClickListener(this));
		openMemButton.setVisibility(View.GONE);
		memLevelTxt = new TextView(mCurActivity);
		memLevelTxt.setTextAppearance(mCurActivity,
				android.R.style.TextAppearance_Medium);
		memInfoView.addView(memLevelTxt);
		memInfoView.addView(openMemButton);
		return memInfoView;
	}

	/**
	 * 显示特级会员信息，返回特级会员信息视图
	 */
	protected LinearLayout getSpecMemInfoView() {
		specMemInfoView = new LinearLayout(mCurActivity);
		specMemInfoView.setOrientation(LinearLayout.VERTICAL);
		specMemInfoView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		specMemInfoView.setPadding(0, 10, 10, 0);
		specMemInfoView.setVisibility(View.GONE);
		openSpecMemButton = new Button(mCurActivity);
		openSpecMemButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		openSpecMemButton.setOnClickListener(new SpecMemberClickListener(this));
		openSpecMemButton.setText("了解咪咕特级会员");
		openSpecMemButton.setVisibility(View.GONE);
		specMemInfoTxt = new TextView(mCurActivity);
		specMemInfoTxt.setTextAppearance(mCurActivity,
				android.R.style.TextAppearance_Medium);
		specMemInfoView.addView(specMemInfoTxt);
		specMemInfoView.addView(openSpecMemButton);
		return specMemInfoView;
	}

	/**
	 * 组装各自的订购视图内容
	 * 
	 * @param contentView
	 */
	protected abstract void initContentView(LinearLayout contentView);

	protected void setSmsPrompt(String prompt) {
		smsPromptTxt.setText(prompt);
	}

	protected void setUserTip(String tip) {
		// Needs policyObj set; for mobile M and tip T the text is the greeting, a line break, then
		// M, a comma and T.
		txtUserTip.setText("尊敬的手机用户\n" + policyObj.getMobile() + "，" + tip);
	}

	protected void setUserTipDirect(String tip) {
		txtUserTip.setText(tip);
	}

	/**
	 * 更新用户会员级别信息
	 */
	protected void updateMemInfoView() {
		UserInfo userInfo = policyObj.getUserInfo();
		// Nothing changes until the policy carries user info and a subclass has called
		// getMemInfoView.
		if (userInfo == null || memInfoView == null) {
			return;
		}
		String memLevel = userInfo.getMemLevel();
		String levelName = "";
		openMemButton.setVisibility(View.VISIBLE);
		// Level 3 hides the open button. Any other value, including null, shows it with the open
		// text; unknown values count as non-member.
		if ("1".equals(memLevel)) {
			levelName = "普通会员";
			openMemButton.setText("开通特级会员");
		} else if ("2".equals(memLevel)) {
			levelName = "高级会员";
			openMemButton.setText("开通特级会员");
		} else if ("3".equals(memLevel)) {
			levelName = "特级会员";
			openMemButton.setVisibility(View.GONE);
		} else {
			levelName = "非会员";
			openMemButton.setText("开通特级会员");
		}
		memLevelTxt.setText("会员级别:  " + levelName + "   ");
		memInfoView.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新网状态的显示视图布局
	 */
	protected abstract void updateNetView();

	void updateSpecMemInfoView(String txt) {
		// Does nothing unless getSpecMemInfoView has been called; otherwise the button, text and
		// panel are shown together.
		if (specMemInfoView != null) {
			openSpecMemButton.setVisibility(View.VISIBLE);
			specMemInfoTxt.setText(txt);
			specMemInfoView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	void updateView(OrderPolicy policy) {
		// policyObj must be stored before posting, because the runnable reads it later on the
		// handler's thread.
		policyObj = policy;
		updateView(policy.getOrderType());
	}
}
