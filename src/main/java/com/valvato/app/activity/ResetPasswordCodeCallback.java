/*
 * Receives a reply for the reset screen and, like ResetPasswordCallback, posts it as message 100
 * into the shared activity.result field, so both replies go through the same handling. Failure
 * only clears loading.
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
 * 请求结果回调.
 */
final class ResetPasswordCodeCallback extends RequestCallBack<String> {
	final ResetPasswordActivity activity;
	
	ResetPasswordCodeCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		activity.loading = false;
	}
	
	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}
	
	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		if(AppConfig.debugMode) {
			try {
				// With AppConfig.debugMode on, the body passes through ResponseDecoder.decrypt
				// before parsing; a failed parse leaves result unchanged, and that stale value is
				// sent.
				activity.result = JSON.parseObject(ResponseDecoder.decrypt(info.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.result = JSON.parseObject(info.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		
		Message.obtain(activity.handler, 100, activity.result).sendToTarget();
	}
}
