package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderPolicy.OrderType;

import java.util.ArrayList;

/**
 * 彩铃订购: song, ringback price and validity, member row. 确认 orders the ringback with the
 * policy's pay code; RingbackOrderCallback closes, or offers the member screen on 301001.
 */
final class RingbackOrderView extends OrderView {
	TextView infoText;

	public RingbackOrderView(Context context, Bundle extraInfo) {
		super(context, extraInfo);
	}

	/** Price (fen, shown in yuan) and validity of the ringback in the policy's MusicInfo. */
	static String crbtInfo(OrderPolicy policy) {
		MusicInfo info = policy.getMusicInfo();
		if (info == null || info.getPrice() == null) {
			return "";
		}
		String text = "彩铃价格:   " + SdkRequestHelper.formatPrice(info.getPrice());
		return info.getCrbtValidity() == null ? text : text + "\n有效期至:   " + info.getCrbtValidity();
	}

	/** The pay code of a ringback order: the sale code of the policy's first BizInfo. */
	static String payCode(OrderPolicy policy) {
		ArrayList<BizInfo> infos = policy.getBizInfos();
		return infos == null || infos.isEmpty() ? null : infos.get(0).getSaleBizCode();
	}

	static TextView infoText(Context context, LinearLayout layout) {
		TextView text = new TextView(context);
		text.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		layout.addView(text);
		return text;
	}

	@Override
	protected void initContentView(LinearLayout layout) {
		infoText = infoText(mCurActivity, layout);
		layout.addView(getMemInfoView());
	}

	@Override
	protected void updateNetView() {
		setUserTip("点击“确认”订购该彩铃");
		infoText.setText(crbtInfo(policyObj));
	}

	@Override
	protected void sureClicked() {
		if (orderType != OrderType.net) {
			mCurActivity.closeActivity(null);
			return;
		}
		SdkRequestHelper.orderCrbt(mCurActivity, curMusicID, payCode(policyObj), new RingbackOrderCallback(this));
	}
}
