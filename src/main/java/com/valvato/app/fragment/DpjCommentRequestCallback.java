/*
 * Returns the HTTP result of a comments request to DpjCommentFragment under the code chosen at
 * construction. onSuccess parses the body with Fastjson into commentsResult, decoding it first
 * with ResponseDecoder when AppConfig.debugMode is on. It then posts that field, while onFailure
 * posts null under the same code and progress callbacks do nothing.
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

final class DpjCommentRequestCallback extends RequestCallBack<String> {
    DpjCommentRequestCallback(DpjCommentFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    final DpjCommentFragment fragment;
    private final int what;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * A failure posts null to the handler.
     */
    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        Message.obtain(fragment.handler, what, null).sendToTarget();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // If decoding or parsing throws, commentsResult is not overwritten. The message then
        // carries the earlier map, or null if none was ever stored.
        if (AppConfig.debugMode) {
            try {
                fragment.commentsResult = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                // Fastjson's parseObject returns a JSONObject, which is a Map, matching the cast
                // in DpjCommentHandler.
                fragment.commentsResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        // The handler calls handleCommentsResult with the code the request was started with.
        Message.obtain(fragment.handler, what, fragment.commentsResult).sendToTarget();
    }

}
