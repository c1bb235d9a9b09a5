/*
 * Routes the result of opening a membership back to the screen that asked for it, chosen by the
 * intent's ReqType extra. Own-ring requests pop the ring box view, MV month requests pop back to
 * MvMonthOpenView, and all others pop to OrderView. On result code 000000 the shared policy's user
 * level is set to 3, and the popped view is updated with that policy.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.MVMonthPolicy;
import com.cmsc.cmmusic.common.data.Result;

/**
 * 会员开通结果回调处理器
 */
class MemberOpenResultCallback implements CMMusicCallback {
	final OpenMemberView owner;
	MemberOpenResultCallback(OpenMemberView owner){
		this.owner=owner;
	}
	public void onResult(Result result) {
		if (owner.mCurActivity.getIntent()
				.getIntExtra("ReqType", -1) == CMMusicActivity.REQ_OWN_RING) {
			// 铃音盒
			owner.mCurActivity.popOwnRingView(result);
		} else if (owner.mCurActivity.getIntent().getIntExtra(
				"ReqType", -1) == CMMusicActivity.REQ_MV_MONTH) {
			// mv包月
			MvMonthOpenView opm = (MvMonthOpenView)owner.mCurActivity.popView(result);
			if (opm != null) {
				if ("000000"
						.equals(result.getResCode())) {
							//更新policyObj的会员级别
							if(owner.policyObj.getUserInfo()!=null)owner.policyObj.getUserInfo().setMemLevel("3");
							// A new MVMonthPolicy is filled from the order policy's fields so the
							// MV screen shows level 3, which hides its open button and member tip
							// on refresh.
							MVMonthPolicy mvMonthPolicy = new MVMonthPolicy();
							mvMonthPolicy.setResCode(owner.policyObj.getResCode());
							mvMonthPolicy.setResMsg(owner.policyObj.getResMsg());
							mvMonthPolicy.setMobile(owner.policyObj.getMobile());
							mvMonthPolicy.setmVOrderInfos(owner.policyObj.getmVOrderInfos());
							mvMonthPolicy.setUserInfo(owner.policyObj.getUserInfo());
							opm.setPolicy(mvMonthPolicy);
							opm.refresh();
						}
			}
		} else {
			// 按月按首
			OrderView ov = (OrderView)owner.mCurActivity.popView(result);
			if (ov != null && "000000".equals(result.getResCode())) {
				//更新policyObj的会员级别
				if(owner.policyObj.getUserInfo()!=null)owner.policyObj.getUserInfo().setMemLevel("3");
				ov.updateView(owner.policyObj);
			}
		}
	}
	@Override
	public void operationResult(Object object) {
		onResult((Result) object);
	}
}
