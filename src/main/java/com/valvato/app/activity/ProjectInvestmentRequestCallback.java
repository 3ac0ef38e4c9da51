/*
 * Receives the response to the investment submission, parses its body as JSON into investResponse
 * and posts it to the handler as message 2, which runs handleInvestResult. Debug mode decrypts the
 * body with ResponseDecoder first. A failed request posts message 2 with a null payload.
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
 * 项目投标请求回调
 */
final class ProjectInvestmentRequestCallback extends RequestCallBack<String> {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentRequestCallback(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(final HttpException error, final String msg) {
		Message.obtain(activity.handler, 2, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> paramResponseInfo) {
		// If parsing throws in either branch, the exception is logged and investResponse keeps its
		// previous value, which message 2 then carries.
		if (AppConfig.debugMode) {
			try {
				activity.investResponse = JSON.parseObject(ResponseDecoder
						.decrypt(paramResponseInfo.result));
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.investResponse = JSON.parseObject(paramResponseInfo.result);
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, 2,
				activity.investResponse).sendToTarget();
	}
}
