/*
 * Turns the outcome of a RecordRedemptionFragment HTTP request into a Message for that fragment's
 * handler, using the what code fixed at construction. A successful body is parsed with fastjson
 * into fragment.responseData, after ResponseDecoder.decrypt when AppConfig.debugMode is true, and
 * the field's current value is sent. A failed request sends null under the same code and leaves
 * responseData as it was.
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

final class RecordRedemptionCallback extends RequestCallBack<String> {

    final RecordRedemptionFragment fragment;

    /**
     * Returned as msg.what for both success and failure.
     */
    private final int messageWhat;

    RecordRedemptionCallback(RecordRedemptionFragment fragment, int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (AppConfig.debugMode) {
            try {
                // If decryption or parsing throws here, the exception is logged and responseData
                // keeps its earlier value, which is what gets posted.
                String decodeStr = ResponseDecoder.decrypt(responseInfo.result);
                fragment.responseData = JSON.parseObject(decodeStr);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            // A parse error in plain mode is logged and the stale responseData is posted as well.
            try {
                fragment.responseData = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(fragment.handler, messageWhat, fragment.responseData).sendToTarget();
    }

    /**
     * A failure posts null to the handler.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        Message.obtain(fragment.handler, messageWhat, null).sendToTarget();
    }
}
