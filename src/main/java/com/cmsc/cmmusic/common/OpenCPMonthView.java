package com.cmsc.cmmusic.common;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.cmsc.cmmusic.common.data.ServiceExInfo;

/**
 * CP monthly open: the details of the looked-up service, 开通 pays for it, 关闭 closes the SDK.
 */
class OpenCPMonthView extends LinearLayout {
	final CMMusicActivity cmMusicActivity;
	final ServiceExInfo serviceExInfo;
	final String serviceId;
	final String definedseq;

	OpenCPMonthView(CMMusicActivity activity, Bundle bundle) {
		super(activity);
		cmMusicActivity = activity;
		serviceExInfo = (ServiceExInfo) bundle.getSerializable("serviceExInfo");
		serviceId = serviceExInfo.getServiceId();
		definedseq = bundle.getString("definedseq");
		ExclusiveOrderView.showInfo(this, serviceExInfo);
		ExclusiveOrderView.addButtons(this, "开通", new OpenCPMonthClickListener(this),
				new OpenCPMonthCloseListener(this));
	}
}
