/*
 * Receives a comment response for GoodDetailMoreActivity, stores it in commentResult and posts it
 * to the activity's handler as a Message whose what is the request type given at construction, so
 * the handler can tell request kinds apart.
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

final class DetailMoreCallBack extends RequestCallBack<String> {
    final GoodDetailMoreActivity activity;
    private final int requestType;

    DetailMoreCallBack(GoodDetailMoreActivity goodDetailMoreActivity, int i) {
        super();
        activity = goodDetailMoreActivity;
        requestType = i;
    }

    @Override
    public final void onFailure(HttpException httpexception, String s) {
        // A network failure still posts a message, with a null payload, so the handler runs for
        // this request type.
        Message.obtain(activity.handler, requestType, null).sendToTarget();
    }

    @Override
    public final void onLoading(long l, long l1, boolean flag) {

    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo) {
        // With debugMode off the body is parsed as JSON directly; with it on, the body first goes
        // through ResponseDecoder.decrypt.
        if (!AppConfig.debugMode) {
            try {
                activity.commentResult = JSON.parseObject(responseinfo.result);
            } catch (Exception exception) {
               LogUtils.logException(exception);
            }
        } else {
            try {
                activity.commentResult = JSON.parseObject(ResponseDecoder.decrypt(responseinfo.result));
            } catch (Exception exception) {
               LogUtils.logException(exception);
            }
        }
        // If parsing failed, commentResult keeps its earlier value and that value is what gets
        // sent.
        Message.obtain(activity.handler, requestType, activity.commentResult).sendToTarget();
    }
}
