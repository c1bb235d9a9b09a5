/*
 * Runs the MV download request off the UI thread, branching on the view's order type. For sms it
 * closes the activity with a null result. For net, when a business entry is selected, it builds an
 * XML body from the MV id, business code and type and the chosen code rate. It then wraps that
 * body into a cp parameter and starts a paid download, whose result comes back through
 * DownloadResultCallback. The progress bar is hidden in every case, including after an exception.
 */
package com.cmsc.cmmusic.common;

import android.util.Log;

/**
 * 下载查询线程
 */
class DownloadUrlThread extends Thread {
	final MvDownloadView owner;
	DownloadUrlThread(MvDownloadView owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		try{
			switch (owner.orderType) {
			case sms:
				Log.d("MvDownLoadView", "Get download url by sms");
				owner.mCurActivity.closeActivity(null);
				break;
			case net:
				Log.d("MvDownLoadView", "Get download url by net");
				if (owner.selectedBizInfo != null) {
					// 得到当前bizCode
					String bizCode = owner.selectedBizInfo.getBizCode();
					String bizType = owner.selectedBizInfo.getBizType();
					String codeRate = "";
					// 根据选择的MV质量进行订购，并下载MV
					switch (owner.qualityGroup.getCheckedRadioButtonId()) {
					case 100:
						codeRate = "050014";
						break;
					case 101:
						codeRate = "050013";
						break;
					}

					Log.d("MvDownLoadView", "get url by net . bizCode : " + bizCode
							+ " , bizType : " + bizType);
					
					String servletBody = "<mvId>" + owner.mvId + "</mvId>" + "<bizCode>" + bizCode
							+ "</bizCode>" + "<biztype>" + bizType + "</biztype>" + "<codeRate>"
							+ codeRate + "</codeRate>";
					
					String sendMsg = SdkRequestHelper.wrapRequestXml(servletBody);

					String cpParam = MiguSdkUtil.buildCpparam(owner.mCurActivity, "http://203.0.113.10:94/sdkServer/1.0/mv/downlink", sendMsg);

					
					MiguSdkUtil.payDownload(owner.mCurActivity, bizCode, null, cpParam,new DownloadResultCallback(this));
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			owner.mCurActivity.hideProgressBar();
		}
	}

}
