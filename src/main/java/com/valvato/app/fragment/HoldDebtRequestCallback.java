/*
 * Carries the HTTP result of a debt list request back to HoldDebtFragment. onSuccess parses the
 * body with Fastjson into listResult, after ResponseDecoder decoding in debug mode, and posts it
 * under the code given at construction. onFailure does not use that code and always posts 103 with
 * no object.
 */
package com.valvato.app.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class HoldDebtRequestCallback extends RequestCallBack<String> {
    HoldDebtRequestCallback(HoldDebtFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    final HoldDebtFragment fragment;
    private final int what;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * Failures post 103 so the spinner is stopped.
     */
    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        // Because 103 is sent instead of what, a failed request never reaches showDebts, and
        // listResult keeps its value. HoldDebtHandler only calls p() on pullListView for this
        // code.
        Message.obtain(fragment.handler, 103).sendToTarget();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // When parsing throws, listResult is not replaced, so the posted map is the previous one
        // or null.
        if (AppConfig.debugMode) {
            try {
                fragment.listResult = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                fragment.listResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(fragment.handler, what, fragment.listResult).sendToTarget();
    }

}
