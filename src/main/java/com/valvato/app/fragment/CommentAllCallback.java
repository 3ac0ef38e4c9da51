/*
 * Receives the result of an xUtils HTTP request for CommentAllFragment and posts it to the
 * fragment's handler with the constructor's request code as what. A successful body is parsed with
 * fastjson into fragment.response, which is sent as msg.obj. A failure logs the HttpException and
 * posts null.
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

final class CommentAllCallback extends RequestCallBack<String> {
    /**
     * Carried as Message.what; CommentAllHandler handles 104 and 105 as comment responses.
     */
    private final int requestCode;
    final CommentAllFragment fragment;

    CommentAllCallback(CommentAllFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike the success path, which logs only parse errors, the network error itself is
        // logged here before null is posted.
        LogUtils.logException(error);
        Message message = Message.obtain(fragment.handler, requestCode, null);
        message.sendToTarget();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // In debug mode the body is decrypted by ResponseDecoder before parsing; otherwise the raw
        // text is parsed.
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
        // A parse failure still posts, with fragment.response left at its previous value.
        Message msg = Message.obtain(fragment.handler, requestCode, fragment.response);
        msg.sendToTarget();

    }

}
