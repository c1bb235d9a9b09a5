/*
 * Order screen for downloading a full song in one of up to three qualities, held as radio buttons
 * 100, 101 and 102 in radioGroup. initContentView builds the radio buttons and the button bar.
 * updateNetView then reads the BizInfo list in policyObj, stores a formatted price for each
 * quality whose resource code matches, and hides any option that has no price, moving the check
 * along. sureClicked starts FullSongOrderThread, which reads the checked ID to pick the download
 * type. updateNetView must run after initContentView because it finds the buttons by ID.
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

final class CPFullSongView extends OrderView {
	/**
	 * Formatted price for each quality, set by updateNetView from the BizInfo whose resource code
	 * matches. Null means no match so far. The prices are never cleared, so a price found on an
	 * earlier call stays set.
	 */
	private String standardPrice;
	private String highPrice;
	private String losslessPrice;
	/**
	 * Last BizInfo in the list whose bizType is 11, 30 or 00; the 30 branch stores it even when
	 * that entry's price is blank.
	 */
	private BizInfo bizInfo;
	/**
	 * Package-private because FullSongOrderThread reads its checked ID to choose the download
	 * type.
	 */
	RadioGroup radioGroup;
	private LinearLayout buttonBar;
	private Button orderButton;

	public CPFullSongView(Context context, Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * The order button starts visible. Clicking it starts SongOpenThread through
	 * FullSongClickListener.
	 */
	protected LinearLayout createButtonBar() {
		buttonBar = new LinearLayout(mCurActivity);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonBar.setLayoutParams(lpParams);
		buttonBar.setVisibility(View.VISIBLE);

		orderButton = new Button(mCurActivity);
		// Button.setHeight takes pixels, so this height does not scale with screen density.
		orderButton.setHeight(30);
		orderButton.setText("开通包月");
		orderButton.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		orderButton.setLayoutParams(buttonParams);
		orderButton.setVisibility(View.VISIBLE);
		orderButton.setOnClickListener(new FullSongClickListener(this));

		buttonBar.addView(orderButton);
		return buttonBar;
	}

	@Override
	protected void initContentView(LinearLayout linearLayout) {
		radioGroup = new RadioGroup(mCurActivity);
		// 标清版
		RadioButton standardButton = new RadioButton(mCurActivity);
		standardButton.setText("标清版（40kbps）");
		// updateNetView looks up these IDs, and FullSongOrderThread maps 100, 101 and 102 to type
		// "0", "1" and "2", so change all of them together.
		standardButton.setId(100);
		// The standard version is checked by default, so a request sends type "0" unless the user
		// picks another option or updateNetView hides it.
		standardButton.setChecked(true);
		// 高清版
		RadioButton highButton = new RadioButton(mCurActivity);
		highButton.setText("高清版（128kbps）");
		highButton.setId(101);

		// 杜比高清版
		RadioButton losslessButton = new RadioButton(mCurActivity);
		losslessButton.setText("杜比高清版");
		losslessButton.setId(102);

		radioGroup.addView(standardButton);
		radioGroup.addView(highButton);
		radioGroup.addView(losslessButton);
		linearLayout.addView(radioGroup);
		linearLayout.addView(createButtonBar());
	}
	
	@Override
	protected void sureClicked() {
		Log.d("CPFullSongView", "sure button clicked");
		mCurActivity.showProgressBar("请稍候...");
		// The request runs off the UI thread, and the finally block of FullSongOrderThread hides
		// this progress bar again.
		new FullSongOrderThread(this).start();
	}

	
	@Override
	protected void updateNetView() {
		setUserTip("点击“确认”直接下载歌曲至手机");
		// 显示费用
		ArrayList<BizInfo> bizInfos = policyObj.getBizInfos();
		if (bizInfos != null) {
			for (BizInfo bi : bizInfos) {
				if (bi != null) {
					String bizType = bi.getBizType();
					Logger.i("TAG", "bizType = " + bizType);
					// Only the 30 branch first skips an entry whose original price is null or
					// blank. In every branch, a later entry with the same resource code overwrites
					// the earlier price.
					if ("11".equalsIgnoreCase(bizType)) {
						bizInfo = bi;
						String bizResource = bi.getResource();
						if ("000009".equals(bizResource)) {
							standardPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
						} else if ("020007".equals(bizResource)) {
							highPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
						} else if ("020022".equals(bizResource)) {
							losslessPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
						}
					} else if ("30".equalsIgnoreCase(bizType)) {
						bizInfo = bi;
						String tempPrice = bi.getOriginalPrice();
						if (tempPrice != null && tempPrice.trim().length() > 0) {
							String bizResource = bi.getResource();
							if ("000009".equals(bizResource)) {
								standardPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
							} else if ("020007".equals(bizResource)) {
								highPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
							} else if ("020022".equals(bizResource)) {
								losslessPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
							}
						}
					} else if ("00".equalsIgnoreCase(bizType)) {
						bizInfo = bi;
						String bizResource = bi.getResource();
						if ("000009".equals(bizResource)) {
							standardPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
						} else if ("020007".equals(bizResource)) {
							highPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
						} else if ("020022".equals(bizResource)) {
							losslessPrice = SdkRequestHelper.formatPrice(bi.getOriginalPrice()) + "  ";
						}
					}
				}
			}
		}

		// trim drops the two spaces appended above before the length test. Example: with only
		// highPrice and losslessPrice set, option 100 is hidden and the check moves from 100 to
		// 101, so the request sends type "1".
		if (standardPrice != null && standardPrice.trim().length() > 0) {
			((RadioButton) radioGroup.findViewById(100)).setText("标清版（40kbps）/2.0 元");
		} else {
			radioGroup.findViewById(100).setVisibility(View.GONE);
			if (radioGroup.getCheckedRadioButtonId() == 100) radioGroup.check(101);
		}

		if (highPrice != null && highPrice.trim().length() > 0) {
			((RadioButton) radioGroup.findViewById(101)).setText("高清版（128kbps）/2.0 元");
		} else {
			radioGroup.findViewById(101).setVisibility(View.GONE);
			// The check moves only if it still sits on this option, so a user's choice of 102 is
			// kept. With both standard and high prices missing, the check goes from 100 to 101
			// above and then from 101 to 102 here.
			if (radioGroup.getCheckedRadioButtonId() == 101) radioGroup.check(102);
		}
		if (losslessPrice != null && losslessPrice.trim().length() > 0) {
			((RadioButton) radioGroup.findViewById(102)).setText("杜比高清版 /2.0 元");
		} else {
			// No option follows 102, so hiding it does not change the checked ID; if 102 was
			// checked, FullSongOrderThread still sends type "2".
			radioGroup.findViewById(102).setVisibility(View.GONE);
		}
	}
}
