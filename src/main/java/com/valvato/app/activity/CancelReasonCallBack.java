/*
 * Delivers the reply of the cancel-order request to the activity's handler with what 114, the
 * value CancelReasonHandler routes to handleResult.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class CancelReasonCallBack extends RequestCallBack<String> {
    final CancleOrderReasonActivity activity;
    private final int requestWhat;

    CancelReasonCallBack(CancleOrderReasonActivity activity) {
        this.activity = activity;
        // The what value is fixed rather than passed in, so every instance reports under 114.
        this.requestWhat = 114;
    }

    /**
     * Progress is ignored; a failed request posts null to the handler.
     */
    @Override
    public final void onLoading(long total, long current, boolean isUploading) {

    }

    /**
     * 请求失败触发
     */
    @Override
    public final void onFailure(HttpException error, String msg) {
        Message.obtain(activity.handler, requestWhat, null).sendToTarget();
    }

    /**
     * 请求接口成功后触发
     */
    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // When AppConfig.debugMode is set, the body is decrypted by ResponseDecoder before
        // fastjson parses it; otherwise it is parsed as received.
        if (AppConfig.debugMode) {
            try {
                activity.result = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                // A failed decrypt or parse is only logged. result then keeps its previous value,
                // which is still posted below.
                LogUtils.logException(e);
            }
        } else {
            try {
                activity.result = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(activity.handler,
                requestWhat, activity.result).sendToTarget();
        ;
    }
}
