/*
 * Carries an HTTP result back to FinancialFragment under the code given at construction. onSuccess
 * parses the body with Fastjson into todayResult, decoding first with ResponseDecoder in debug
 * mode, and posts that field. onFailure posts null. FinancialHandler handles it as today's goods
 * only under code 105.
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

final class FinancialTodayRequestCallback extends RequestCallBack<String> {
    /**
     * The parsed body always goes into todayResult, but the handler branch is chosen by what, so
     * what must be 105 for showTodayGoods to run.
     */
    FinancialTodayRequestCallback(FinancialFragment fragment, int what) {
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
     * A failure posts null.
     */
    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        Message.obtain(fragment.handler, what, null).sendToTarget();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // If decoding or parsing throws, todayResult is left unchanged, so an earlier map or null
        // is what gets posted.
        if (AppConfig.debugMode) {
            try {
                fragment.todayResult = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                fragment.todayResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(fragment.handler, what, fragment.todayResult).sendToTarget();
    }

}
