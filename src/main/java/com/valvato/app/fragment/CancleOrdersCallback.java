/*
 * Delivers the result of an xUtils HTTP request for CancleOrdersFragment to the fragment's handler
 * as a Message tagged with the constructor's request code. Success parses the body with fastjson
 * into fragment.response and posts that map as msg.obj. Failure posts null, and
 * CancleOrdersHandler reads either under codes 104 or 105.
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

final class CancleOrdersCallback extends RequestCallBack<String> {
    /**
     * Becomes Message.what; CancleOrdersHandler routes 104 and 105 to handleOrdersResponse.
     */
    private final int requestCode;
    final CancleOrdersFragment fragment;

    CancleOrdersCallback(CancleOrdersFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Message.obtain(fragment.handler, requestCode, null).sendToTarget();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Debug mode decrypts the body with ResponseDecoder before parsing; otherwise it is parsed
        // unchanged.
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
        // A body that failed to parse still leads to this message, with fragment.response left as
        // it was.
        Message msg = Message.obtain(fragment.handler, requestCode, fragment.response);
        msg.sendToTarget();

    }

}
