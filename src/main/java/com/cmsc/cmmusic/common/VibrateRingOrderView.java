/*
 * Order screen for downloading a ringtone in one of two qualities, built like CPFullSongView but
 * keyed on resource codes 000018 and 999992. initContentView creates radio buttons 100 and 101 and
 * a button bar. updateNetView fills in prices from the BizInfo list in policyObj and hides any
 * option that has no price. sureClicked shows a progress bar and starts OrderThread.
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

import com.cmsc.cmmusic.common.data.BizInfo;

import java.util.ArrayList;

final class VibrateRingOrderView extends OrderView{
	/**
	 * Formatted prices for resources 000018 and 999992. Null means no match so far, and
	 * updateNetView never clears them, so an earlier price stays set.
	 */
	private String standardPrice;
	private String highPrice;
	/**
	 * Last BizInfo with bizType 11, 30 or 00 seen in the list.
	 */
	private BizInfo bizInfo;
	/**
	 * Not private, so other classes in this package can read the checked quality.
	 */
	RadioGroup qualityGroup;
	private LinearLayout ll_buttonBar;
	private Button but_openMonth;

	public VibrateRingOrderView(Context context, Bundle bundle) {
		super(context, bundle);
	}

	protected LinearLayout createButtonBar() {
		ll_buttonBar = new LinearLayout(mCurActivity);
		ll_buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_buttonBar.setLayoutParams(lpParams);
		ll_buttonBar.setVisibility(View.VISIBLE);

		but_openMonth = new Button(mCurActivity);
		but_openMonth.setHeight(30);
		but_openMonth.setText("开通包月");
		but_openMonth.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lpParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		but_openMonth.setLayoutParams(lpParams2);
		// Unlike the order button in CPFullSongView, this one starts GONE, so it takes no layout
		// space; its listener is still attached.
		but_openMonth.setVisibility(View.GONE);
		but_openMonth.setOnClickListener(new NoOpClickListener(this));

		ll_buttonBar.addView(but_openMonth);

		return ll_buttonBar;
	}

	@Override
	protected void initContentView(LinearLayout layout) {
		qualityGroup = new RadioGroup(mCurActivity);
		// 标清版
		RadioButton rb = new RadioButton(mCurActivity);
		rb.setText("标清版（40kbps）");
		// updateNetView finds the buttons by IDs 100 and 101, so an ID change needs the lookups
		// changed too.
		rb.setId(100);
		// The standard version is checked by default; updateNetView checks 101 when it hides it.
		rb.setChecked(true);
		// 高清版
		RadioButton rb1 = new RadioButton(mCurActivity);
		rb1.setText("高清版（128kbps）");
		rb1.setId(101);

		qualityGroup.addView(rb);
		qualityGroup.addView(rb1);
		layout.addView(qualityGroup);
		layout.addView(createButtonBar());
	}
	
	@Override
	protected void sureClicked(){
		Log.d("CPVibrateRingOrderView", "sure button clicked");
		mCurActivity.showProgressBar("请稍候...");
		new OrderThread(this).start();
	}
	
	@Override
	protected void updateNetView(){
 		setUserTip("点击“确认”直接下载来电铃声至手机");
 		// 显示费用
 		ArrayList<BizInfo> bizInfos = policyObj.getBizInfos();
 		if (bizInfos != null) {
 			for (BizInfo bi : bizInfos) {
 				if (bi != null) {
 					String bizType = bi.getBizType();
 					Logger.i("TAG", "bizType = " + bizType);
 					if ("11".equalsIgnoreCase(bizType)) {
 						bizInfo = bi;
 						String bizResource = bi.getResource();
 						if ("000018".equals(bizResource)) {
 							standardPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
 						} else if ("999992".equals(bizResource)) {
 							highPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
 						} 
 					} else if ("30".equalsIgnoreCase(bizType)) {
 						bizInfo = bi;
 						// Only bizType 30 skips entries whose original price is null or blank
 						// before checking the resource.
 						String tempPrice = bi.getOriginalPrice();
 						if (tempPrice != null && tempPrice.trim().length() > 0) {
 							String bizResource = bi.getResource();
 							if ("000018".equals(bizResource)) {
 								standardPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
 							} else if ("999992".equals(bizResource)) {
 								highPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
 							}
 						}
 					} else if ("00".equalsIgnoreCase(bizType)) {
 						// The 00 branch reads getSalePrice, while the 11 and 30 branches read
 						// getOriginalPrice.
 						bizInfo = bi;
 						String bizResource = bi.getResource();
 						if ("000018".equals(bizResource)) {
 							standardPrice = SdkRequestHelper.formatPrice(bi.getSalePrice()) + "  ";
 						} else if ("999992".equals(bizResource)) {
 							highPrice = SdkRequestHelper.formatPrice(bi.getSalePrice()) + "  ";
 						}
 					}
 				}
 			}
 		}

 		// trim removes the appended padding before the test. Example: if only 999992 had a price,
 		// option 100 is hidden and the check moves from 100 to 101.
 		if (standardPrice != null && standardPrice.trim().length() > 0) {
 			((RadioButton) qualityGroup.findViewById(100)).setText("标清版（40kbps）/2.0 元");
 		} else {
 			qualityGroup.findViewById(100).setVisibility(View.GONE);
 			if (qualityGroup.getCheckedRadioButtonId() == 100) qualityGroup.check(101);
 		}

 		if (highPrice != null && highPrice.trim().length() > 0) {
 			((RadioButton) qualityGroup.findViewById(101)).setText("高清版（128kbps）/2.0 元");
 		} else {
 			// No option follows 101, so hiding it does not move the check. If both prices are
 			// missing, 101 ends up both hidden and checked.
 			qualityGroup.findViewById(101).setVisibility(View.GONE);
 		}
	}
}
