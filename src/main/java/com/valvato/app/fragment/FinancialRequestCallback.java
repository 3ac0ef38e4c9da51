/*
 * Carries an HTTP result back to FinancialFragment under the code given at construction. onSuccess
 * parses the body with Fastjson into adResult, after ResponseDecoder decoding in debug mode, and
 * posts it. onFailure posts null under the same code. Only code 104 makes FinancialHandler treat
 * the object as ads.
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

final class FinancialRequestCallback extends RequestCallBack<String> {
    /**
     * Whatever what is, the parsed body always lands in adResult. Under code 105 the handler would
     * store it as todayResult instead.
     */
    FinancialRequestCallback(FinancialFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    final FinancialFragment fragment;
    private final int what;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * A failure posts null, so no ads are shown.
     */
    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        Message.obtain(fragment.handler, what, null).sendToTarget();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // On a parse exception adResult keeps its old value, and that old map or null is what gets
        // posted.
        if (AppConfig.debugMode) {
            try {
                fragment.adResult = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                fragment.adResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(fragment.handler, what, fragment.adResult).sendToTarget();
    }

}
