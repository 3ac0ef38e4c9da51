/*
 * Handles the HTTP result for a MyAddressActivity request whose message code is given at
 * construction. It parses the body into activity.listResult and posts it to activity.handler under
 * that same code.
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

final class MyAddressOperationCallback extends RequestCallBack<String>
{
	final MyAddressActivity activity;
	/**
	 * The what code for every message this callback posts, such as 104 or 105, which
	 * MyAddressHandler treats as list results.
	 */
	private final int requestType;

	MyAddressOperationCallback(MyAddressActivity myaddressactivity, int i) {
		activity = myaddressactivity;
		requestType = i;
	}

	public final void onFailure(HttpException arg0, String arg1) {
		// A failure posts a null obj under requestType, so the handler stores null in listResult.
		Message.obtain(activity.handler, requestType, null).sendToTarget();
	}

	public final void onLoading(long arg0, long arg1, boolean arg2) {
	}

	public final void onSuccess(ResponseInfo<String> responseinfo) {
		if (AppConfig.debugMode) {
			try {
				String s = ResponseDecoder.decrypt(responseinfo.result);
				activity.listResult = JSON.parseObject(s);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		} else {
			try {
				activity.listResult = JSON.parseObject(responseinfo.result);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		}
		Message.obtain(activity.handler, requestType, activity.listResult).sendToTarget();
	}
}
