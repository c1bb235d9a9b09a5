/*
 * Fetches the member-open policy off the UI thread. On code 000000 it posts a
 * MemberPolicyViewUpdater to the view's handler; otherwise, or on any exception, it shows a
 * failure toast. It always hides the progress bar.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.MemberOpenPolicy;

/**
 * 会员政策获取线程体
 */
class MemberPolicyFetchThread extends Thread {
	final OpenButtonClickListener owner;
	MemberPolicyFetchThread(OpenButtonClickListener owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		try {
			MemberOpenPolicy policy = SdkRequestHelper.queryMemberOpenPolicy(owner.owner.mCurActivity);
			if (policy != null && "000000".equals(policy.getResCode())) {
				// 通过handler发送异步消息。
				owner.owner.mHandler.post(new MemberPolicyViewUpdater(this,policy));
			} else {
				// 此处提示请求失败。
				owner.owner.mCurActivity.showToast("请求失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
			owner.owner.mCurActivity.showToast("请求失败");
		} finally {
			owner.owner.mCurActivity.hideProgressBar();
		}
	}
}
