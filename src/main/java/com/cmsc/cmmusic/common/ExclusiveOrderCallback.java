/*
 * Last step of the exclusive-order flow: the object from SdkRequestHelper.openExclusive is cast to
 * Result and passed to closeActivity on the activity reached through the click listener's view.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

class ExclusiveOrderCallback implements CMMusicCallback {

    final ExclusiveOrderClickListener clickListener;

    ExclusiveOrderCallback(ExclusiveOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onResult(Result result) {
        clickListener.view.cmMusicActivity.closeActivity(result);
    }

    @Override
    public void operationResult(Object obj) {
        onResult((Result) obj);
    }

}
