/*
 * HTTP callback for list requests. It posts its result to the activity's handler under the message
 * code given at construction. The body is parsed as JSON, passed through ResponseDecoder first
 * when AppConfig.debugMode is set, and stored in the activity's response field.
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

final class ProjectTypedCallback extends RequestCallBack<String> {

	final ProjectActivity activity;
	private final int what;

	ProjectTypedCallback(ProjectActivity logisticsQueryActivity, int msgWhat) {
		activity = logisticsQueryActivity;
		what = msgWhat;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// A failure posts a null object under the same code, which the handler then stores as the
		// response.
		Message.obtain(activity.handler, what, null).sendToTarget();
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {

		if (AppConfig.debugMode) {
			try {
				activity.response = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				// Unlike the buy callback, a parse failure leaves the earlier response in place.
				// The handler then receives the older data again under this code.
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.response = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, what, activity.response).sendToTarget();
	}
}
