/*
 * HTTP callback for the cancellation progress request of CancleOrderStateActivity. The reply is
 * parsed into result and posted to the activity's handler. A failed request posts the same code
 * with a null object, so the handler receives exactly one message either way.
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
 * Parses the cancellation progress reply into result and posts it as what 100, the code
 * CancelStateHandler handles.
 */
final class CancleOrderCaseCallback extends RequestCallBack<String> {
	final CancleOrderStateActivity activity;

	CancleOrderCaseCallback(CancleOrderStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 100, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// Debug mode runs ResponseDecoder.decrypt on the body first.
				activity.result = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.result = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// A parse error leaves result unchanged before it is posted.
		Message.obtain(activity.handler, 100, activity.result).sendToTarget();
	}
}
