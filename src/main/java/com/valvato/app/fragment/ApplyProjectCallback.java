/*
 * Turns the result of an xUtils HTTP request for ApplyProjectFragment into a Message for the
 * fragment's handler, with the constructor's request code as what. A successful body is parsed by
 * fastjson into fragment.response, which the fragment shares, and that map travels as msg.obj. A
 * failed request posts null instead.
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

final class ApplyProjectCallback extends RequestCallBack<String> {
    /**
     * ApplyProjectHandler treats codes 104 and 105 as responses, so one of those is expected here.
     */
    private final int requestCode;
    final ApplyProjectFragment fragment;

    ApplyProjectCallback(ApplyProjectFragment fragment, int requestCode) {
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
        // Only in debug mode does the body go through ResponseDecoder.decrypt first; otherwise it
        // is parsed directly.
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
        // Parse errors are only logged, so this can carry an earlier response or null.
        Message msg = Message.obtain(fragment.handler, requestCode, fragment.response);
        msg.sendToTarget();

    }

}
