/*
 * Receives the outcome of an xUtils HTTP request for ApplyDebtFragment and forwards it to the
 * fragment's handler as a Message whose what is the request code given at construction. On success
 * the body is parsed with fastjson into fragment.response, and that same map is posted as msg.obj.
 * On failure obj is null.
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

final class ApplyDebtCallback extends RequestCallBack<String> {
    /**
     * Copied into Message.what so the receiving handler can tell which request finished.
     */
    private final int requestCode;
    final ApplyDebtFragment fragment;

    ApplyDebtCallback(ApplyDebtFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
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
        // With AppConfig.debugMode true the body is passed through ResponseDecoder.decrypt before
        // parsing; otherwise the raw string is parsed as is.
        if (AppConfig.debugMode) {
            try {
                fragment.response = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        } else {
            try {
                fragment.response = JSON.parseObject(responseInfo.result);
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }
        // Posted even when parsing threw; fragment.response then still holds whatever it held
        // before this call.
        Message msg = Message.obtain(fragment.handler, requestCode, fragment.response);
        msg.sendToTarget();

    }

}
