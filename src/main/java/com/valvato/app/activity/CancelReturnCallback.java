/*
 * HTTP callback for the case cancellation request from CustomerQueryActivity. It fills
 * cancelResult and always posts one message to the activity's handler with the stored action code.
 * That message carries the parsed map on success and null on failure.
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

/**
 * Parses the reply to cancelling an after-sales case into cancelResult and posts it with the action it was asked with (127).
 */
final class CancelReturnCallback extends RequestCallBack<String> {
	final CustomerQueryActivity activity;
	private final int action;

	CancelReturnCallback(CustomerQueryActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, action, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// In debug mode the body is passed through ResponseDecoder.decrypt before parsing.
				activity.cancelResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.cancelResult = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// If parsing threw, cancelResult still holds its earlier value, and that is what gets
		// posted.
		Message.obtain(activity.handler, action, activity.cancelResult).sendToTarget();
	}
}
