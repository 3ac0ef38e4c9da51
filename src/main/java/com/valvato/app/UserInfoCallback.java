/*
 * Parses the user info reply into the activity's userInfoResult and posts it to messageHandler
 * with what 4, where it is copied into UserInfo. A failed request posts null instead, which the
 * handler reports as no response.
 */
package com.valvato.app;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class UserInfoCallback extends RequestCallBack<String> {
    final MainActivity activity;

    UserInfoCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // In debug mode the body goes through ResponseDecoder.decrypt before parsing. A parse
        // error leaves the earlier userInfoResult in place, and that older map is what gets
        // posted.
        if (AppConfig.debugMode) {
            try {
                activity.userInfoResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            try {
                activity.userInfoResult = JSON.parseObject(responseInfo.result);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        Message.obtain(activity.messageHandler, 4, activity.userInfoResult).sendToTarget();
    }

    @Override
    public final void onFailure(HttpException exception, String msg) {
        Message.obtain(activity.messageHandler, 4, null).sendToTarget();
    }
}
