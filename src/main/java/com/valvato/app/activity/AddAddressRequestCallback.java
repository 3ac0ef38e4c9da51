/*
 * Receives the HTTP response of a request made for AddAddressActivity, parses its body as JSON
 * into the activity's areaResult and posts that map to the activity's handler as message 1. In
 * debug mode the body first goes through ResponseDecoder.decrypt; otherwise it is parsed as is. A
 * failed request also posts message 1, with a null payload, so the handler gets one message code
 * for both outcomes.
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
 * 地址管理请求XUtils回调
 */
final class AddAddressRequestCallback extends RequestCallBack<String> {
	final AddAddressActivity activity;

	AddAddressRequestCallback(final AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(final HttpException error, final String msg) {
		// 访问失败
		Message.obtain(activity.handler, 1, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
		// 加载中
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> paramResponseInfo) {
		// If parsing throws, the exception is logged and areaResult keeps whatever it held before,
		// and message 1 then carries that old value.
		if (AppConfig.debugMode) {
			try {
				activity.areaResult = JSON.parseObject(ResponseDecoder
						.decrypt(paramResponseInfo.result));
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.areaResult = JSON.parseObject(paramResponseInfo.result);
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, 1,
				activity.areaResult).sendToTarget();
	}
}
