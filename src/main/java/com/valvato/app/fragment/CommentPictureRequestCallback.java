/*
 * Carries the HTTP result of a comment-picture request back to the fragment's handler, under the
 * message code fixed at construction. onSuccess parses the body with Fastjson into the fragment's
 * shared response field and then posts that field. In debug mode the body is first decoded with
 * ResponseDecoder. onFailure posts null under the same code, and progress callbacks are ignored.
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

final class CommentPictureRequestCallback extends RequestCallBack<String> {
    /**
     * The caller chooses what, and the handler uses it to pick its branch. The handler only acts
     * on 104 and 105 as response codes.
     */
    CommentPictureRequestCallback(CommentPictureFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    final CommentPictureFragment fragment;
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
        // If decoding or parsing throws, response keeps its earlier value. The map posted below is
        // then that earlier one, or null if none was ever set.
        if (AppConfig.debugMode) {
            try {
                fragment.response = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                fragment.response = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        // Fastjson's parseObject returns a JSONObject, which is a Map, so the handler's cast to
        // Map holds.
        Message.obtain(fragment.handler, what, fragment.response).sendToTarget();
    }

}
