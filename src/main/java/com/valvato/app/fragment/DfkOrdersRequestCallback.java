/*
 * Carries the HTTP result of an orders request back to DfkOrdersFragment under the code given at
 * construction. onSuccess parses the body with Fastjson into ordersResult, after ResponseDecoder
 * decoding in debug mode, then posts that field. onFailure logs the HttpException and posts null
 * under the same code.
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

final class DfkOrdersRequestCallback extends RequestCallBack<String> {
    DfkOrdersRequestCallback(DfkOrdersFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    final DfkOrdersFragment fragment;
    private final int what;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * On failure null is posted, so the handler still runs.
     */
    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        // This is the only failure path in these callbacks that logs the HttpException before
        // posting.
        LogUtils.logException(arg0);
        Message.obtain(fragment.handler, what, null).sendToTarget();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // A parse exception leaves ordersResult at its previous value, so the posted object may be
        // an older map or null.
        if (AppConfig.debugMode) {
            try {
                fragment.ordersResult = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                fragment.ordersResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        // The handler copies msg.obj back into ordersResult, so after handling the field matches
        // what this line sent.
        Message.obtain(fragment.handler, what, fragment.ordersResult).sendToTarget();
    }

}
