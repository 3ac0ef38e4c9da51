/*
 * Posts the result of an order cancel request for CancleOrdersFragment to the fragment's handler
 * under the fixed code 114. A successful body is parsed with fastjson into
 * fragment.cancelResponse, and that map is sent as obj. Failure sends null.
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

final class OrderCancelCallback extends RequestCallBack<String> {
    /**
     * Always 114, which CancleOrdersHandler routes to handleCancelResponse.
     */
    private final int requestCode;
    final CancleOrdersFragment fragment;

    OrderCancelCallback(CancleOrdersFragment fragment) {
        this.fragment = fragment;
        requestCode = 114;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Message.obtain(fragment.handler, requestCode, null).sendToTarget();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Debug mode decrypts the body with ResponseDecoder first; otherwise it is parsed
        // directly.
        if (AppConfig.debugMode) {
            try {
                // Writes cancelResponse, not response, so a cancel result cannot replace the
                // stored orders list response.
                fragment.cancelResponse = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        } else {
            try {
                fragment.cancelResponse = JSON.parseObject(responseInfo.result);
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }
        // Posted even after a parse error, with cancelResponse still holding its earlier value.
        Message msg = Message.obtain(fragment.handler, requestCode, fragment.cancelResponse);
        msg.sendToTarget();

    }

}
