package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.ClubUserInfo;

import java.util.ArrayList;

/**
 * 开通特级会员: shows the club member levels of policyObj and the user's level. 确认 pays for
 * the special member (level 3); MemberOpenResultCallback pops back to the screen below.
 */
final class OpenMemberView extends OrderView {
	static final String MEMBER_OPEN_URL = "http://203.0.113.10:94/sdkServer/1.0/user/member/open";
	static final String MEMBER_PRODUCT_CODE = "600967020000006003";
	private TextView levelsText;

	public OpenMemberView(Context context, Bundle extraInfo) {
		super(context, extraInfo);
	}

	@Override
	protected void initContentView(LinearLayout layout) {
		levelsText = new TextView(mCurActivity);
		levelsText.setTextAppearance(mCurActivity, android.R.style.TextAppearance_Medium);
		layout.addView(levelsText);
		layout.addView(getMemInfoView());
	}

	@Override
	protected void updateNetView() {
		setUserTip("点击“确认”开通特级会员");
		// This screen is the open-member screen itself, so the member row keeps only its level text.
		memInfoView.getChildAt(1).setVisibility(View.GONE);
		StringBuilder sb = new StringBuilder();
		ArrayList<ClubUserInfo> infos = policyObj.getClubUserInfos();
		if (infos != null) {
			for (ClubUserInfo info : infos) {
				sb.append(info.getMemDesc()).append('\n');
			}
		}
		levelsText.setText(sb.toString().trim());
	}

	@Override
	protected void sureClicked() {
		String cpparam = MiguSdkUtil.buildCpparam(mCurActivity, MEMBER_OPEN_URL,
				SdkRequestHelper.wrapRequestXml("<memLevel>3</memLevel>"));
		MiguSdkUtil.pay(mCurActivity, MEMBER_PRODUCT_CODE, null, cpparam, new MemberOpenResultCallback(this));
	}
}
