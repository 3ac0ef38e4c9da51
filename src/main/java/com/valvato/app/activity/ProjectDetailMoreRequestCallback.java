/*
 * Receives a more-projects list response, parses the body as JSON into the activity's result and
 * posts it to the activity's handler under the code given at construction. Each request's code
 * therefore comes back unchanged to the handler. Debug mode decrypts the body with ResponseDecoder
 * before parsing.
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
 * 更多项目XUtils回调
 */
final class ProjectDetailMoreRequestCallback extends RequestCallBack<String> {
	final ProjectDetailMoreActivity activity;
	/**
	 * The message code sent back to the handler on both success and failure; the handler acts on
	 * 104 and 105 with a payload and on 103 without one.
	 */
	private final int what;

	ProjectDetailMoreRequestCallback(final ProjectDetailMoreActivity activity,
			final int what) {
		this.activity = activity;
		this.what = what;
	}

	/**
	 * A failed request posts a null payload, so the handler sets result to null before
	 * handleRecordList runs.
	 */
	@Override
	public final void onFailure(final HttpException error, final String msg) {
		// 访问失败
		Message.obtain(activity.handler, what, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
		// 加载中
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> paramResponseInfo) {
		// If parsing throws in either branch, the exception is logged and result keeps its
		// previous value, which is then posted.
		if (AppConfig.debugMode) {
			try {
				activity.result = JSON.parseObject(ResponseDecoder
						.decrypt(paramResponseInfo.result));
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		} else {
			// Release builds parse the raw body.
			try {
				activity.result = JSON.parseObject(paramResponseInfo.result);
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, what, activity.result).sendToTarget();
	}
}
