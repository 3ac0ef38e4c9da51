/*
 * Hands the HTTP outcome of a RecordBuyFragment request to that fragment's handler as a Message,
 * using the what code given at construction. On success, the body is parsed with fastjson into
 * fragment.responseData, after a ResponseDecoder.decrypt step when AppConfig.debugMode is true,
 * and that field is then posted. On failure, null is posted under the same code, so the handler
 * gets every outcome under one code.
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

final class RecordBuyCallback extends RequestCallBack<String> {

    final RecordBuyFragment fragment;

    /**
     * Echoed back as msg.what on both success and failure.
     */
    private final int messageWhat;

    RecordBuyCallback(RecordBuyFragment fragment, int messageWhat) {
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
                String decodeStr = ResponseDecoder.decrypt(responseInfo.result);
                fragment.responseData = JSON.parseObject(decodeStr);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            // Without encryption a parse error is likewise only logged and the previous value is posted.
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
