package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderPolicy.OrderType;

/**
 * 订购彩铃 (opening the ringback service when needed): shown by RingbackConfirmRunnable with the
 * ringbackOpen policy; 确认 orders the ringback, and AutoOpenRingbackCallback closes with the result.
 */
final class AutoOpenRingbackOrderRingbackView extends OrderView {
	TextView infoText;

	public AutoOpenRingbackOrderRingbackView(Context context, Bundle extraInfo) {
		super(context, extraInfo);
	}

	@Override
	protected void initContentView(LinearLayout layout) {
		infoText = RingbackOrderView.infoText(mCurActivity, layout);
	}

	@Override
	protected void updateNetView() {
		String info = RingbackOrderView.crbtInfo(policyObj);
		// 100100: the ringback service is not open yet and is opened with this order.
		if ("100100".equals(policyObj.getResCode())) {
			setUserTip("您尚未开通彩铃功能，点击“确认”将为您开通彩铃功能并订购该彩铃");
			if (policyObj.getOpenrbPrice() != null) {
				info = "彩铃功能费:   " + SdkRequestHelper.formatPrice(policyObj.getOpenrbPrice()) + "/月\n" + info;
			}
		} else {
			setUserTip("点击“确认”订购该彩铃");
		}
		infoText.setText(info);
	}

	@Override
	protected void sureClicked() {
		if (orderType != OrderType.net) {
			mCurActivity.closeActivity(null);
			return;
		}
		SdkRequestHelper.simpOrderCrbt(mCurActivity, curMusicID, RingbackOrderView.payCode(policyObj),
				new AutoOpenRingbackCallback(this));
	}
}
