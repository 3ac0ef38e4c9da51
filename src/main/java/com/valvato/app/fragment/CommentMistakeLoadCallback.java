/*
 * Relays the outcome of one HTTP request to the comment-mistake fragment's handler, using the
 * request code it was built with as the message's what value. On success the body is parsed into a
 * JSON object and stored in the fragment's response field before being sent. On failure the
 * message carries null, so the handler has to tell failure apart by the payload.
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

final class CommentMistakeLoadCallback extends RequestCallBack<String> {// 自定义的请求回调函数
    final CommentMistakeFragment fragment;
    /**
     * 请求类型：104刷新，105加载更多
     */
    private final int requestCode;
    CommentMistakeLoadCallback(CommentMistakeFragment commentMistakeFragment, int i) {
        this.fragment = commentMistakeFragment;
        this.requestCode = i;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Message message = Message.obtain(this.fragment.handler, this.requestCode, null);
        message.sendToTarget();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // In debug mode the body goes through ResponseDecoder.decrypt before parsing; otherwise it
        // is parsed as received.
        if (AppConfig.debugMode) {
            try { // json解码错误处理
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
        // If parsing threw, response was not reassigned, so this message carries whatever the
        // field already held, possibly null.
        Message message = Message.obtain(this.fragment.handler, this.requestCode, fragment.response);
        message.sendToTarget();
    }
}
