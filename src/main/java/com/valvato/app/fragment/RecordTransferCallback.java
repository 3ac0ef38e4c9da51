/*
 * Delivers a RecordTransferFragment HTTP response to the fragment's handler. A successful body is
 * parsed with fastjson into fragment.result, through ResponseDecoder.decrypt first when
 * AppConfig.debugMode is true, and result is then posted under the constructor's what code. If
 * parsing fails, the error is logged and the earlier result is posted instead. A failure does not
 * use that code at all.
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

final class RecordTransferCallback extends RequestCallBack<String> {

    final RecordTransferFragment fragment;

    /**
     * Read only by onSuccess.
     */
    private final int messageWhat;

    RecordTransferCallback(RecordTransferFragment fragment, int messageWhat) {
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
            try {
                fragment.result = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(fragment.handler, messageWhat, fragment.result).sendToTarget();
    }

    /**
     * A failure posts message 103 so the refresh can end.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.logException(error);
        Message.obtain(fragment.handler, 103).sendToTarget();
    }
}
