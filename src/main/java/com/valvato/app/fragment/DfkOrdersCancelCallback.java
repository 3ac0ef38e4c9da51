/*
 * Returns the result of a cancel-order request to DfkOrdersFragment. The message code is always
 * 114, which DfkOrdersHandler handles by storing cancelResult and calling handleCancelResult. On
 * success the body is parsed with Fastjson into cancelResult, after ResponseDecoder decoding in
 * debug mode, and that field is posted. On failure null is posted under the same code.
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

final class DfkOrdersCancelCallback extends RequestCallBack<String> {
    DfkOrdersCancelCallback(DfkOrdersFragment fragment) {
        this.fragment = fragment;
        // This value must match case 114 in DfkOrdersHandler. Any other number would fall to that
        // handler's default branch and the result would be dropped.
        what = 114;// 取消订单
    }

    final DfkOrdersFragment fragment;
    private final int what;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * A failure posts null to onCancelResult.
     */
    @Override
    public final void onFailure(HttpException arg0, String arg1) {
        Message.obtain(fragment.handler, what, null).sendToTarget();
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // When parsing throws, cancelResult keeps its earlier value, so a stale map or null is
        // what gets posted below.
        if (AppConfig.debugMode) {
            try {
                fragment.cancelResult = JSON
                        .parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                fragment.cancelResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        // The handler writes msg.obj back into cancelResult, so the field ends up holding the same
        // map this line posts.
        Message.obtain(fragment.handler, what, fragment.cancelResult).sendToTarget();
    }

}
