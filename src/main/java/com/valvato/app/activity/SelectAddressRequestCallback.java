/*
 * Receives the HTTP response of an address request and turns its body into a JSON object stored on
 * the activity's result field. It then posts that object to the activity's handler under the
 * message code given at construction. Because the caller chooses the code, one class can serve
 * requests whose replies the handler must tell apart.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class SelectAddressRequestCallback extends RequestCallBack<String> {
    final SelectAddressActivity activity;
    /**
     * Message code for every message this instance posts, on success and on failure alike.
     */
    private final int what;

    SelectAddressRequestCallback(SelectAddressActivity activity1, int i) {
        activity = activity1;
        what = i;
    }

    /**
     * A failure posts null to the handler.
     */
    @Override
    public final void onFailure(HttpException httpexception, String s) {
        Message.obtain(activity.handler, what, null).sendToTarget();
    }

    @Override
    public final void onLoading(long l, long l1, boolean flag) {
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo) {
        // In debug mode the body goes through ResponseDecoder.decrypt before parsing; otherwise
        // the raw body is parsed.
        if (AppConfig.debugMode) {
            try {
                JSONObject jsonobject = JSON
                        .parseObject(ResponseDecoder
                                .decrypt(responseinfo.result));
                activity.result = jsonobject;
            } catch (Exception exception) {
                LogUtils.logException(exception);
            }
        } else {
            try {
                JSONObject jsonobject1 = JSON.parseObject(responseinfo.result);
                activity.result = jsonobject1;
            } catch (Exception exception) {
                LogUtils.logException(exception);
            }
        }
        // If parsing failed, the field was not reassigned, so the message carries whatever result
        // held before, possibly null.
        Message.obtain(activity.handler, what, activity.result).sendToTarget();
    }
}
