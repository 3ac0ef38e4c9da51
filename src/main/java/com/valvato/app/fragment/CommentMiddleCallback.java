/*
 * Turns the outcome of an xUtils HTTP request for CommentMiddleFragment into a Message for the
 * fragment's handler, tagged with the constructor's request code. A successful body is parsed with
 * fastjson into fragment.response, and that map is sent as obj. Failure sends null.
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

final class CommentMiddleCallback extends RequestCallBack<String> {
    /**
     * Used as Message.what; CommentMiddleHandler passes 104 and 105 on to handleResponse.
     */
    private final int requestCode;
    final CommentMiddleFragment fragment;

    CommentMiddleCallback(CommentMiddleFragment fragment, int requestCode) {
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
        // With debug mode on, ResponseDecoder.decrypt runs before parsing; otherwise the body is
        // parsed as received.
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
        // A body that failed to parse still produces this message, with fragment.response
        // unchanged.
        Message msg = Message.obtain(fragment.handler, requestCode, fragment.response);
        msg.sendToTarget();

    }

}
