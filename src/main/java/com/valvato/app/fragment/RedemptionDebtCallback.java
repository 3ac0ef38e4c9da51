/*
 * Forwards the result of a RedemptionDebtFragment HTTP request to that fragment's handler as a
 * Message carrying the constructor's what code. On success, the body goes through
 * ResponseDecoder.decrypt when AppConfig.debugMode is true and is parsed with fastjson into
 * fragment.result. The field's value is then posted, which is the previous value if decryption or
 * parsing threw. On failure, the same code is posted with a null object.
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

final class RedemptionDebtCallback extends RequestCallBack<String> {

    final RedemptionDebtFragment fragment;

    /**
     * Posted as msg.what on both success and failure.
     */
    private final int messageWhat;

    RedemptionDebtCallback(RedemptionDebtFragment fragment, int messageWhat) {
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
                fragment.result = JSON.parseObject(decodeStr);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            // A plain-mode parse error is logged and the old result is still posted.
            try {
                fragment.result = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(fragment.handler, messageWhat, fragment.result).sendToTarget();
    }

    /**
     * A failure posts null to the handler.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        Message.obtain(fragment.handler, messageWhat, null).sendToTarget();
    }
}
