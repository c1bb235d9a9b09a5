/*
 * Handles a ringback order result. Code 301001 keeps the activity open and shows the server
 * message. For that code, unless the member level is "3", it also posts OpenMemberRunnable to
 * switch to the member-opening screen; any other code closes the activity with the result.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.UserInfo;

class RingbackOrderCallback implements CMMusicCallback{
	final RingbackOrderView view;
	RingbackOrderCallback(RingbackOrderView view){
		this.view = view;
	}
		public void handleResult(final Result resultInfo) {
			if ("301001".equals(resultInfo.getResCode())) {
				view.mCurActivity.showToast(resultInfo.getResMsg());
				UserInfo userInfo = view.policyObj.getUserInfo();
				// A missing UserInfo gives a null level, which is not "3", so the member screen is
				// still posted.
				String memLevel = userInfo != null ? userInfo.getMemLevel()
						: null;
				if (!"3".equals(memLevel)) {
					view.mHandler.post(new OpenMemberRunnable(this));
				}
			} else {
				view.mCurActivity.closeActivity(resultInfo);
			}
		}

		@Override
		public void operationResult(Object data) {
			handleResult((Result) data);
		}
}
