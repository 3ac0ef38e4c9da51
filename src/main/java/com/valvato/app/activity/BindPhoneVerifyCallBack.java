/*
 * Receives the HTTP reply to the bind request. On success it parses the body into
 * activity.bindResult, decrypting it first when AppConfig.debugMode is set, and posts it with what
 * 2. On failure it only clears activity.loading.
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

final class BindPhoneVerifyCallBack extends RequestCallBack<String> {
	final BindPhoneActivity activity;

	BindPhoneVerifyCallBack(BindPhoneActivity activity) {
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
		if (AppConfig.debugMode) {
			try {
				activity.bindResult = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				// A decrypt or parse error is only logged. bindResult then keeps its earlier
				// value, which is still posted below.
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.bindResult = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// The handler routes what 2 to handleBindResult.
		Message.obtain(activity.handler, 
				2, activity.bindResult).sendToTarget();;
	}
}
