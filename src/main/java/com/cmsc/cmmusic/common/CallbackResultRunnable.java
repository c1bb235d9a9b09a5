/*
 * Finishes the activity and hands a Result to the static CMMusicActivity.mCurCallback, then clears
 * that callback. For the download-style request types (full song, vibrate ring, their CP forms and
 * MV download), a plain Result is wrapped in DownloadResult. For REQ_REGIST it is wrapped in
 * RegistResult, so the callback receives that subtype. Null results, results already of the
 * wrapper type and other request types pass through unchanged.
 */
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.RegistResult;
import com.cmsc.cmmusic.common.data.Result;

class CallbackResultRunnable implements Runnable {
    final CMMusicActivity activity;
    private final Result result;

    CallbackResultRunnable(CMMusicActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        // The activity is finished even when no callback is registered.
        activity.finish();
        int reqType;
        if (CMMusicActivity.mCurCallback != null) {
            // ReqType reads as -1 when the intent carries no such extra.
            reqType = activity.getIntent().getIntExtra(
                    "ReqType", -1);
            if ((reqType == CMMusicActivity.REQ_FULL_SONG
                    || reqType == CMMusicActivity.REQ_VIBRATE_RING
                    || reqType == CMMusicActivity.REQ_CP_FULL_SONG
                    || reqType == CMMusicActivity.REQ_CP_VIBRATE_RING || reqType == CMMusicActivity.REQ_MV_DOWNLOAD)
					&& result != null && !(result instanceof DownloadResult)) {
                Logger.i("TAG", "mCallbackRet class type : "
                        + result.getClass());
                if (result instanceof Result) {
                    DownloadResult downloadResult = new DownloadResult(
                            result);
                    CMMusicActivity.mCurCallback.operationResult(downloadResult);
                    // Nulling mCurCallback after each delivery stops a later run from sending a
                    // second result to the same callback.
                    CMMusicActivity.mCurCallback = null;
                } else {
                    DownloadResult downloadResult = new DownloadResult();
                    CMMusicActivity.mCurCallback.operationResult(downloadResult);
                    CMMusicActivity.mCurCallback = null;
                }
            } else if (reqType == CMMusicActivity.REQ_REGIST && result != null && !(result instanceof RegistResult)) {
                Logger.i("TAG", "mCallbackRet class type : " + result.getClass());
                if (result instanceof Result) {
                    RegistResult registResult = new RegistResult(result);
                    CMMusicActivity.mCurCallback.operationResult(registResult);
                    CMMusicActivity.mCurCallback = null;
                } else {
                    RegistResult registResult = new RegistResult();
                    CMMusicActivity.mCurCallback.operationResult(registResult);
                    CMMusicActivity.mCurCallback = null;
                }
            } else {
                // This branch covers null results, results already of the wrapper type and every
                // other request type.
                CMMusicActivity.mCurCallback.operationResult(result);
                CMMusicActivity.mCurCallback = null;
            }
        }
    }
}
