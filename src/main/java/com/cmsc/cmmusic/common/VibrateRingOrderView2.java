/*
 * Order screen for vibrate-ring downloads that offers a standard choice (radio id 100) and a
 * high-quality choice (radio id 101). initContentView builds the radio group, member info, a
 * hidden month button and a hidden tip. updateNetView scans the policy's business entries, records
 * a price per quality, notes whether a monthly package applies, picks one BizInfo by type priority
 * and relabels or hides the radios. sureClicked then uses that BizInfo and the checked radio to
 * request the download, and VibrateDownloadCallback closes the activity with the result.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class VibrateRingOrderView2 extends OrderView {

	private Button monthButton;
	private LinearLayout buttonLO;
	/**
	 * Chosen by updateNetView and read by sureClicked; while it is null, the net branch sends no
	 * request.
	 */
	private BizInfo bizInfo;
	/**
	 * Set by any type 20 or 00 entry; when true, both price labels show a price of 0.
	 */
	private boolean hasMonthPackage;
	/**
	 * Formatted sale price plus two spaces from an entry whose resource is 000018; it labels radio
	 * 100, and null means no such entry was seen.
	 */
	private String standardPrice;
	/**
	 * Same as standardPrice, but for resource 999992 and radio 101.
	 */
	private String highPrice;
	private TextView tipTV;
	
	public VibrateRingOrderView2(Context context, Bundle extraInfo) {
		super(context, extraInfo);
	}

	protected LinearLayout createButtonRow() {
		this.buttonLO = new LinearLayout(mCurActivity);
		this.buttonLO.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.buttonLO.setLayoutParams(params);
		this.buttonLO.setVisibility(View.VISIBLE);

		monthButton = new Button(mCurActivity);
		monthButton.setHeight(30);
		monthButton.setText("开通包月");
		monthButton.setGravity(Gravity.CENTER);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		monthButton.setLayoutParams(params);
		// Starts hidden; updateNetView hides it again whenever a type 20 entry is found.
		monthButton.setVisibility(View.GONE);
		monthButton.setOnClickListener(new MonthButtonListener(this));

		buttonLO.addView(monthButton);

		return buttonLO;
	}
	private RadioGroup qualityGroup;
	@Override
	protected void initContentView(LinearLayout parent) {

		qualityGroup = new RadioGroup(mCurActivity);
		RadioButton rb1 = new RadioButton(mCurActivity);
		rb1.setText("标清版（40kbps）");
		// sureClicked maps ids 100 and 101 to quality codes 0 and 1, and updateNetView looks up
		// the same ids; the standard radio is checked by default.
		rb1.setId(100);
		rb1.setChecked(true);
		RadioButton rb2 = new RadioButton(mCurActivity);
		rb2.setText("高清版（128kbps）");
		rb2.setId(101);
		qualityGroup.addView(rb1);
		qualityGroup.addView(rb2);
		parent.addView(qualityGroup);
		parent.addView(getMemInfoView());
		parent.addView(createButtonRow());
		tipTV = new TextView(mCurActivity);
		tipTV.setTextAppearance(mCurActivity,
				android.R.style.TextAppearance_Medium);
		tipTV.setVisibility(View.GONE);
		parent.addView(tipTV);
	}

	@Override
	protected void sureClicked() {
		Log.d("VibrateRingOrderView", "sure button clicked");
		// The bar is hidden at the end of this method whichever branch runs, including when the
		// net branch has no bizInfo.
		mCurActivity.showProgressBar("请稍候...");
		// 获取下载链接
		switch (orderType) {
		case net: // 通过网络获取下载链接
			if (bizInfo != null) {
				String bizCode = bizInfo.getBizCode();
				String bizType = bizInfo.getBizType();
				String vringTypeStr = "";
				// The checked id gives the quality code: 100 gives 0, 101 gives 1, and no checked
				// radio leaves an empty string.
				switch(qualityGroup.getCheckedRadioButtonId()){
					case 100: vringTypeStr = "0";break;
					case 101: vringTypeStr = "1";break;
				}
				Log.d("VibrateRingOrderView", "get url by net . bizCode : " + bizCode
						+ " , bizType : " + bizType);
				String songId = curExtraInfo.getString("MusicId");
				SdkRequestHelper.downloadRing(mCurActivity, songId, bizCode,
						bizInfo.getSaleBizCode(), bizType,vringTypeStr,
						new VibrateDownloadCallback(this));
			}
			break;
		case sms: // 发送短信获取
			Log.d("VibrateRingOrderView", "Get download url by sms");
			// The sms path sends nothing and closes the screen with a null result.
			mCurActivity.closeActivity(null);
			break;
		case verifyCode: // 识别验证码
			Log.d("VibrateRingOrderView", "Get download url by sign code");
			break;
		default:
			break;
		}
		mCurActivity.hideProgressBar();
	}

	@Override
	protected void updateNetView() {
		setUserTip("点击“确认”直接下载来电铃声至手机");

		// 按业务类型取业务信息
		ArrayList<BizInfo> bizInfos = policyObj.getBizInfos();
		
		if (bizInfos != null) {
			Map<String, BizInfo> bizTypeBizInfos = new HashMap<String, BizInfo>();
			// Null entries are skipped. For each type the map keeps the first entry seen, but
			// prices are overwritten, so the last entry with a given resource sets the label.
			for (BizInfo info : bizInfos) {
				if(info!=null){
				
				String bizType = info.getBizType();
				Logger.i("TAG", "bizType = " + bizType);
				if ("20".equalsIgnoreCase(bizType)) { // 振铃包月
						
					if (!bizTypeBizInfos.containsKey("20")) {
						bizTypeBizInfos.put("20", info);
						
					}
					String resouce=info.getResource();
					if("000018".equals(resouce))
					{
						standardPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
					}
					else if ("999992".equals(resouce)) {
						highPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
					}
					String restTimes=policyObj.getRestTimes();
					Logger.i("TAG", "restTimes = " + restTimes);
					// restTimes is inserted as-is, so a null value would show as the text null.
					tipTV.setText("您已开通振铃包月下载功能，本月还可以免费下载" + restTimes + "首歌曲");
					tipTV.setVisibility(View.VISIBLE);
					monthButton.setVisibility(View.GONE);
					this.hasMonthPackage = true;
					
				
				} 
				else if ("21".equalsIgnoreCase(bizType)
						|| "22".equalsIgnoreCase(bizType)) {
				} 
				
				else if ("11".equalsIgnoreCase(bizType)) {
					if (!bizTypeBizInfos.containsKey("11")) {
						bizTypeBizInfos.put("11", info);
					}
					String resouce=info.getResource();
					if("000018".equals(resouce))
					{
						standardPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
					}
					else if ("999992".equals(resouce)) {
						highPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
					}
					
				
				} 
				else if ("00".equalsIgnoreCase(bizType)) {
					if (!bizTypeBizInfos.containsKey("00")) {
						bizTypeBizInfos.put("00", info);
					}
					String resource=info.getResource();
					if("000018".equals(resource)){
						standardPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
					}
					else if("999992".equals(resource)){
						highPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
					}
					this.hasMonthPackage=true;
				
				} 
				else if ("30".equalsIgnoreCase(bizType)) {
					if (!bizTypeBizInfos.containsKey("30")) {
						bizTypeBizInfos.put("30", info);
					}
					// Type 30 updates a price only when its sale price is non-blank, whereas types
					// 20, 11 and 00 format the price unconditionally.
					String salePrice=info.getSalePrice();
					if(salePrice!=null&&salePrice.trim().length()>0){
						String resouce=info.getResource();
						if("000018".equals(resouce))
						{
							standardPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
						}
						else if ("999992".equals(resouce)) {
							highPrice=SdkRequestHelper.formatPrice(info.getSalePrice())+"  ";
						}
					}
					
					
				}
			}
			}

			// 依次优先选择 00, 20, 11, 30 类型的业务
			for (Map.Entry<String, BizInfo> entry : bizTypeBizInfos.entrySet()) {
				String bizType = entry.getKey();
				if ("00".equals(bizType)) {
					this.bizInfo = entry.getValue();
					break;
				}
			}
			// Selection priority is 00, 20, 11, 30. The 00 pass assigns whenever a 00 key exists,
			// and each later pass runs only while bizInfo is still null; map keys are unique, so
			// each pass matches at most one entry.
			if (this.bizInfo == null) {
				for (Map.Entry<String, BizInfo> entry : bizTypeBizInfos
						.entrySet()) {
					String bizType = entry.getKey();
					if ("20".equals(bizType)) {
						this.bizInfo = entry.getValue();
						break;
					}
				}
			}
			if (this.bizInfo == null) {
				for (Map.Entry<String, BizInfo> entry : bizTypeBizInfos
						.entrySet()) {
					String bizType = entry.getKey();
					if ("11".equals(bizType)) {
						this.bizInfo = entry.getValue();
						break;
					}
				}
			}
			if (this.bizInfo == null) {
				for (Map.Entry<String, BizInfo> entry : bizTypeBizInfos
						.entrySet()) {
					String bizType = entry.getKey();
					if ("30".equals(bizType)) {
						this.bizInfo = entry.getValue();
						break;
					}
				}
			}
			
		}
		
		
		UserInfo userInfo = policyObj.getUserInfo();
		String memLevel = userInfo != null ? userInfo.getMemLevel() : null;
		// Level "3" removes both the tip and the special member info view. Any other level,
		// including a missing UserInfo, adds the special member view with the upgrade
		// recommendation.
		if ("3".equals(memLevel)) {
			if (tipTV != null) {
				tipTV.setVisibility(View.GONE);
				contentView.removeView(tipTV);
			}
			if (specMemInfoView != null) {
				specMemInfoView.setVisibility(View.GONE);
				contentView.removeView(specMemInfoView);
			}
		} else {
			contentView.addView(getSpecMemInfoView());
			updateSpecMemInfoView("推荐：开通咪咕特级会员专享0元无限量下载。");
			
		}
		
		// For example, with a stored price P plus two spaces and no month package, the label
		// becomes the base text, a slash, then P and the spaces. With a month package, the next
		// branch resets the price to "0" and shows formatPrice of "0". Stored prices always end in
		// two spaces, so equals("0") matches only a "0" written by an earlier call.
		if(this.standardPrice!=null&&this.standardPrice.trim().length()>0&&!this.standardPrice.equals("0")&&!this.hasMonthPackage){
			((RadioButton)qualityGroup.findViewById(100)).setText("标清版（40kbps）/"+standardPrice);
		}else if(this.standardPrice!=null){
			if(this.hasMonthPackage){
				standardPrice="0";
			}
			((RadioButton)qualityGroup.findViewById(100)).setText("标清版（40kbps）/"+SdkRequestHelper.formatPrice(standardPrice));
		}else{
			// With no standard price, the standard radio is hidden, and if it was checked, the
			// selection moves to 101 so sureClicked still finds a checked id.
			qualityGroup.findViewById(100).setVisibility(View.GONE);
			if (qualityGroup.getCheckedRadioButtonId() == 100) qualityGroup.check(101);
		}
		if(this.highPrice!=null&&this.highPrice.trim().length()>0&&!this.highPrice.equals("0")&&!this.hasMonthPackage){
			((RadioButton)qualityGroup.findViewById(101)).setText("高清版（128kbps）/"+highPrice);
		}else if(this.highPrice!=null){
			if(this.hasMonthPackage){
				highPrice="0";
			}
			((RadioButton)qualityGroup.findViewById(101)).setText("高清版（128kbps）/"+SdkRequestHelper.formatPrice(highPrice));
		}else{
			// The high radio is hidden without changing the current selection.
			qualityGroup.findViewById(101).setVisibility(View.GONE);
		}
		
	}
}
