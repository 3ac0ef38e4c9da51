/*
 * Network callback for the withdrawal info request. Success parses the body into
 * activity.infoResult, and both outcomes post message 1 to the activity's handler.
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
 * 请求提现信息回调: parses the reply into infoResult and posts it to the handler as what 1.
 */
final class WithdrawalInfoCallback extends RequestCallBack<String> {
	final WithdrawalActivity activity;

	WithdrawalInfoCallback(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// Failure posts a null result with what 1, so WithdrawalHandler still stores it and calls
		// handleWithdrawalInfo.
		Message.obtain(activity.handler, 1, null).sendToTarget();
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		// Debug mode passes the body through ResponseDecoder.decrypt before parsing; otherwise the
		// raw body is parsed.
		if (AppConfig.debugMode) {
			try {
				activity.infoResult = JSON.parseObject(ResponseDecoder.decrypt(info.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.infoResult = JSON.parseObject(info.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// Posted whether or not parsing succeeded; after a parse error the field keeps its
		// previous value.
		Message.obtain(activity.handler, 1, activity.infoResult).sendToTarget();
	}
}
