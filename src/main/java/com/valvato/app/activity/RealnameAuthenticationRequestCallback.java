/*
 * Receives the real-name authentication response, parses the body as JSON into the activity's
 * result and posts it to the handler as message 100. Debug mode decrypts the body with
 * ResponseDecoder first.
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
 * 用户实名认证XUtils 请求回调
 */
final class RealnameAuthenticationRequestCallback extends
		RequestCallBack<String> {
	final RealnameAuthenticationActivity activity;

	RealnameAuthenticationRequestCallback(final RealnameAuthenticationActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failed request only clears submitting, so the submit button works again. No message is
	 * posted, so handleAuthenticationResult does not run.
	 */
	@Override
	public final void onFailure(final HttpException error, final String msg) {
		activity.submitting = false;
		// 访问失败
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
		// 加载中
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> paramResponseInfo) {
		// On a parse exception in either branch, result keeps its previous value, which message
		// 100 then carries.
		if (AppConfig.debugMode) {
			try {
				activity.result = JSON.parseObject(ResponseDecoder
						.decrypt(paramResponseInfo.result));
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.result = JSON.parseObject(paramResponseInfo.result);
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, 100,
				activity.result).sendToTarget();
	}
}
