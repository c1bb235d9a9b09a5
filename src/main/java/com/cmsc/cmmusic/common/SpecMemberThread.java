/*
 * Makes no request; it only posts ShowSpecMemberRunnable to the handler. The progress bar may be
 * hidden before that runnable runs.
 */
package com.cmsc.cmmusic.common;

class SpecMemberThread extends Thread {
	final SpecMemberClickListener owner;

	SpecMemberThread(SpecMemberClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.view.mHandler.post(new ShowSpecMemberRunnable(this));
		} catch (final Exception e) {
			e.printStackTrace();
			owner.view.mCurActivity.showToast("请求失败");
		} finally {
			owner.view.mCurActivity.hideProgressBar();
		}
	}
}
