/*
 * Parses the reply of an order-screen request into a JSON object, stores it in the activity's
 * accountResult field and posts it to the handler under the code given at construction.
 * SubmitOrderHandler reads accountResult when the code is 1.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class SubmitOrderInfoCallback extends RequestCallBack<String> {
	final SubmitOrderActivity activity;
	/**
	 * Code for both the success and the failure message of this instance.
	 */
	private final int what;

	SubmitOrderInfoCallback(SubmitOrderActivity activity1, int i) {
		activity = activity1;
		what = i;
	}

	/**
	 * A failure posts null.
	 */
	@Override
	public final void onFailure(HttpException httpexception, String s) {
		Message.obtain(activity.handler, what, null).sendToTarget();
	}

	@Override
	public final void onLoading(long l, long l1, boolean flag) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseinfo) {
		// Debug mode runs the body through ResponseDecoder.decrypt before parsing.
		if (AppConfig.debugMode) {
			try {
				JSONObject jsonobject = JSON
						.parseObject(ResponseDecoder
								.decrypt(responseinfo.result));
				activity.accountResult = jsonobject;
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		} else {
			try {
				JSONObject jsonobject1 = JSON.parseObject(responseinfo.result);
				activity.accountResult = jsonobject1;
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		}
		// After a parse error accountResult keeps its earlier value, which is what gets posted.
		Message.obtain(activity.handler, what, activity.accountResult)
				.sendToTarget();
	}
}
