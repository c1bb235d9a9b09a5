/*
 * Order screen for an MV that offers smooth or HD quality, shows each price from the policy's
 * billing entries, and starts DownloadUrlThread on confirm. updateNetView reads policyObj, fills
 * the song and singer lines, and derives normalPrice, highPrice, freeOnly and monthPackage from
 * the BizInfo list. It then picks selectedBizInfo and relabels or hides the two radio buttons.
 * handler is an MvDownloadHandler on the main looper, which hides the progress bar that
 * sureClicked shows.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.BizInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class MvDownloadView extends OrderView {

	RadioGroup qualityGroup;

	/**
	 * The billing entry chosen in updateNetView; it stays null when bizInfos is null or has no
	 * entry of type 00, 20, 11 or 30.
	 */
	BizInfo selectedBizInfo;

	String mvId;

	/**
	 * Field initializers run after the superclass constructor, so this relies on mCurActivity
	 * being set once OrderView's constructor returns.
	 */
	Handler handler = new MvDownloadHandler(this, mCurActivity.getMainLooper());

	/**
	 * Smooth-version price label, formatted with two trailing spaces from the last matching entry
	 * with resource 050014; it stays null if no entry matched.
	 */
	private String normalPrice;

	/**
	 * HD-version price label, built the same way from entries with resource 050013.
	 */
	private String highPrice;

	/*
	 * 是否无资费
	 */
	private boolean freeOnly;

	/*
	 * 是否是包月，提示用户可以点击‘确认’直接点播
	 */
	private boolean monthPackage;

	private TextView tipView;

	public MvDownloadView(Context context, Bundle params) {
		super(context, params);
		mvId = params.getString("mvId");
		this.mCurActivity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}

	@Override
	protected void initContentView(LinearLayout mainContainer) {
		qualityGroup = new RadioGroup(mCurActivity);
		RadioButton normal = new RadioButton(mCurActivity);
		normal.setText("流畅版（300kbps/480*272）");
		// updateNetView finds these buttons in qualityGroup through the ids 100 and 101, and
		// smooth starts out checked.
		normal.setId(100);
		normal.setChecked(true);

		RadioButton hd = new RadioButton(mCurActivity);
		hd.setText("高清版（700kbps/640*352）");
		hd.setId(101);

		qualityGroup.addView(normal);
		qualityGroup.addView(hd);
		mainContainer.addView(qualityGroup);
		mainContainer.addView(getMemInfoView());

		tipView = new TextView(mCurActivity);
		tipView.setTextAppearance(mCurActivity,
				android.R.style.TextAppearance_Medium);
		tipView.setPadding(0, 10, 10, 0);
		tipView.setVisibility(View.GONE);
		mainContainer.addView(tipView);
	}

	@Override
	protected void sureClicked() {
		Log.d("MvDownLoadView", "sure button clicked");
		mCurActivity.showProgressBar("请稍候...");
		// The progress bar shown here is hidden when MvDownloadHandler handles a message.
		new DownloadUrlThread(this).start();
	}

	@Override
	protected void updateNetView() {
		curSongName = policyObj.getMvInfo().getMvName();
		curSingerName = policyObj.getMvInfo().getSingerName();
		if (curSongName != null && curSongName.length() > 0) {
			txtSongName.setText("歌   曲:   " + curSongName);
			txtSongName.setVisibility(View.VISIBLE);
		} else {
			txtSongName.setText("");
			txtSongName.setVisibility(View.GONE);
		}
		if (curSingerName != null && curSingerName.length() > 0) {
			txtSingerName.setText("歌   手:   " + curSingerName);
			txtSingerName.setVisibility(View.VISIBLE);
		} else {
			txtSingerName.setText("");
			txtSingerName.setVisibility(View.GONE);
		}

		// 根据资费类型，进行处理
		ArrayList<BizInfo> bizInfos = policyObj.getBizInfos();
		// bizMap keeps only the first entry of each type, but the price fields are overwritten by
		// every later match, so the shown price comes from the last entry of that quality. Types
		// 21 and 22 are skipped, and any other type is ignored.
		if (bizInfos != null) {
			HashMap<String, BizInfo> bizMap = new HashMap<String, BizInfo>();
			for (BizInfo bizInfo : bizInfos) {
				if (bizInfo != null) {
					String bizType = bizInfo.getBizType();
					Logger.i("TAG", "bizType = " + bizType);
					if ("20".equalsIgnoreCase(bizType)) {
						// 包月
						if (!bizMap.containsKey("20")) {
							bizMap.put("20", bizInfo);
						}
						String quality = bizInfo.getResource();
						if ("050014".equals(quality)) {
							normalPrice = new StringBuilder()
									.append(SdkRequestHelper
											.formatPrice(bizInfo.getSalePrice()))
									.append("  ").toString();

						} else if ("050013".equals(quality)) {
							highPrice = new StringBuilder()
									.append(SdkRequestHelper
											.formatPrice(bizInfo.getSalePrice()))
									.append("  ").toString();
						}

						// Month type 20 sets both flags and type 00 sets only freeOnly. Nothing in
						// this method clears either flag, so a true value carries over into later
						// calls.
						freeOnly = true;
						monthPackage = true;
					}
					else if ("21".equalsIgnoreCase(bizType)
							|| "22".equalsIgnoreCase(bizType)) {
						continue;
					} else if ("11".equalsIgnoreCase(bizType)) {
						{
							if (!bizMap.containsKey("11")) {
								bizMap.put("11", bizInfo);
							}
							String quality = bizInfo.getResource();
							if ("050014".equals(quality)) {
								normalPrice = new StringBuilder()
										.append(SdkRequestHelper
												.formatPrice(bizInfo
														.getSalePrice()))
										.append("  ").toString();
							} else if ("050013".equals(quality)) {
								highPrice = new StringBuilder()
										.append(SdkRequestHelper
												.formatPrice(bizInfo
														.getSalePrice()))
										.append("  ").toString();
							}
						}

					} else if ("00".equalsIgnoreCase(bizType)) {
						if (!bizMap.containsKey("00")) {
							bizMap.put("00", bizInfo);
						}
						String quality = bizInfo.getResource();
						if ("050014".equals(quality)) {
							normalPrice = new StringBuilder()
									.append(SdkRequestHelper
											.formatPrice(bizInfo.getSalePrice()))
									.append("  ").toString();
						} else if ("050013".equals(quality)) {
							highPrice = new StringBuilder()
									.append(SdkRequestHelper
											.formatPrice(bizInfo.getSalePrice()))
									.append("  ").toString();
						}
						freeOnly = true;

					} else if ("30".equalsIgnoreCase(bizType)) {
						if (!bizMap.containsKey("30")) {
							bizMap.put("30", bizInfo);
						}
						String price = bizInfo.getSalePrice();
						// Type 30 changes a price only when its sale price is non-blank.
						if (price != null && price.trim().length() > 0) {
							String quality = bizInfo.getResource();
							if ("050014".equals(quality)) {
								normalPrice = new StringBuilder()
										.append(SdkRequestHelper
												.formatPrice(bizInfo
														.getSalePrice()))
										.append("  ").toString();

							} else if ("050013".equals(quality)) {
								highPrice = new StringBuilder()
										.append(SdkRequestHelper
												.formatPrice(bizInfo
														.getSalePrice()))
										.append("  ").toString();
							}
						}
					}
				}
			}

			// 依次按 00、20、11、30 选取资费
			for (Map.Entry<String, BizInfo> entry : bizMap.entrySet()) {
				// Keys are unique, so each loop amounts to a lookup of one key and the choice does
				// not depend on HashMap order. For example, with only 11 and 30 entries,
				// selectedBizInfo becomes the first 11 entry.
				if ("00".equals(entry.getKey())) {
					selectedBizInfo = entry.getValue();
					break;
				}
			}
			// 使用包月
			if (selectedBizInfo == null) {
				for (Map.Entry<String, BizInfo> entry : bizMap.entrySet()) {
					if ("20".equals(entry.getKey())) {
						selectedBizInfo = entry.getValue();
						break;
					}
				}
			}
			if (selectedBizInfo == null) {
				for (Map.Entry<String, BizInfo> entry : bizMap.entrySet()) {
					if ("11".equals(entry.getKey())) {
						selectedBizInfo = entry.getValue();
						break;
					}
				}
			}
			if (selectedBizInfo == null) {
				for (Map.Entry<String, BizInfo> entry : bizMap.entrySet()) {
					if ("30".equals(entry.getKey())) {
						selectedBizInfo = entry.getValue();
						break;
					}
				}
			}
		}
		/* MV校验资费逻辑 */
		if (normalPrice == null || normalPrice.trim().length() <= 0
				|| normalPrice.equals("0") || freeOnly) {
			// With freeOnly set, any present price is shown as formatPrice("0"), while a null
			// price hides the button. Without freeOnly, a blank or "0" price goes through
			// formatPrice, and any other price is shown already formatted.
			if (normalPrice != null) {
				if (freeOnly) {
					normalPrice = "0";
				}
				((RadioButton) qualityGroup.findViewById(100))
						.setText("流畅版（300kbps/480*272）/"
								+ SdkRequestHelper.formatPrice(normalPrice));
			} else {
				qualityGroup.findViewById(100)
						.setVisibility(View.GONE);
				// If smooth was the checked button, the check moves to HD so the hidden button is
				// not the selection.
				if (qualityGroup.getCheckedRadioButtonId() == 100) qualityGroup.check(101);
			}
		} else {
			((RadioButton) qualityGroup.findViewById(100))
					.setText("流畅版（300kbps/480*272）/" + normalPrice);

		}

		if (highPrice == null || highPrice.trim().length() <= 0
				|| highPrice.equals("0") || freeOnly) {
			if (highPrice != null) {
				if (freeOnly) {
					highPrice = "0";
				}
				((RadioButton) qualityGroup.findViewById(101))
						.setText("高清版（700kbps/640*352）/"
								+ SdkRequestHelper.formatPrice(highPrice));
			} else {
				// Hiding HD leaves the checked button unchanged.
				qualityGroup.findViewById(101)
						.setVisibility(View.GONE);
			}
		} else {
			((RadioButton) qualityGroup.findViewById(101)).setText("高清版（700kbps/640*352）/"
					+ highPrice);
		}

		// 设置文字描述信息
		if (monthPackage) {
			// Both branches log restTimes and make the tip view visible; only the wording depends
			// on monthPackage.
			setUserTip("您已成功开通MV点播包月，点击“确认”直接在线浏览歌曲MV");
			Logger.i("TAG", "restTimes = " + policyObj.getRestTimes());
			tipView.setText("温馨提示：包月内点播不收取费用；通过手机点播歌曲MV产生的流量费，按当地运营商资费标准收取");
			tipView.setVisibility(View.VISIBLE);
		} else {
			setUserTip("点击“确认”直接在线浏览歌曲MV");
			Logger.i("TAG", "restTimes = " + policyObj.getRestTimes());
			tipView.setText("温馨提示:点播不成功不收取费用；通过手机点播歌曲MV产生的流量费，按当地运营商资费标准收取");
			tipView.setVisibility(View.VISIBLE);
		}

	}

}
