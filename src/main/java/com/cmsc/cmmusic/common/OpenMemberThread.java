/*
 * Queries the member opening policy on a background thread. A null result or a code other than
 * "000000" ends with a failure toast. A success posts ShowOpenMemberRunnable to the view's
 * handler.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.MemberOpenPolicy;

class OpenMemberThread extends Thread {
	final OpenMemberClickListener owner;

	OpenMemberThread(OpenMemberClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		try {
			MemberOpenPolicy result = SdkRequestHelper
					.queryMemberOpenPolicy(owner.view.mCurActivity);
			if (result == null || !"000000".equals(result.getResCode())) {
				owner.view.mCurActivity.showToast("请求失败");
				return;
			}
			// 切换到主线程显示开通会员页面
			owner.view.mHandler.post(new ShowOpenMemberRunnable(this, result));
		} catch (final Exception e) {
			e.printStackTrace();
			owner.view.mCurActivity.showToast("请求失败");
		} finally {
			// finally also runs after the early return, so the progress bar is hidden on every
			// path.
			owner.view.mCurActivity.hideProgressBar();
		}
	}
}
