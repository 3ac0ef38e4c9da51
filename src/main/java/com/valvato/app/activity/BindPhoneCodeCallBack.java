/*
 * Receives the HTTP reply to the send-code request. On success it parses the body into
 * activity.sendResult and posts it to activity.handler with what 1, the value BindPhoneCodeHandler
 * routes to handleSendCodeResult.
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

final class BindPhoneCodeCallBack extends RequestCallBack<String> {
	final BindPhoneActivity activity;

	BindPhoneCodeCallBack(BindPhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * Progress is ignored. A failed request sends no message; onFailure clears loading.
	 */
	@Override
	public final void onLoading(long total, long current, boolean isUploading) {

	}

	/**
	 * 请求失败触发
	 */
	@Override
	public final void onFailure(HttpException error, String msg) {
		activity.loading = false;

	}

	/**
	 * 请求接口成功后触发
	 */
	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		// With AppConfig.debugMode set, the body goes through ResponseDecoder.decrypt before JSON
		// parsing; otherwise it is parsed as received.
		if (AppConfig.debugMode) {
			try {
				activity.sendResult = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				// A decrypt or parse error is only logged. sendResult then keeps its previous
				// value, and that value is still posted below.
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.sendResult = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler,
				1, activity.sendResult).sendToTarget();
	}
}
