/*
 * Starts the exclusive order on click by showing a progress bar, then calling
 * SdkRequestHelper.openExclusive with the view's content id, service id and definedseq and an
 * ExclusiveOrderCallback that closes the activity.
 */
package com.cmsc.cmmusic.common;

import android.view.View;

class ExclusiveOrderClickListener implements View.OnClickListener {

    final ExclusiveOrderView view;

    ExclusiveOrderClickListener(ExclusiveOrderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.cmMusicActivity.showProgressBar("请稍候...");
        SdkRequestHelper.openExclusive(view.cmMusicActivity, view.contentId, view.serviceExInfo.getServiceId(),
                view.definedseq, new ExclusiveOrderCallback(this));
    }

}
