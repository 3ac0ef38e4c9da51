/*
 * Handles the HTTP result of a MyBankCardActivity request whose message code is fixed at
 * construction. It parses the body into activity.listResult and posts it to the handler under that
 * code.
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

final class MyBankCardOperationCallback extends RequestCallBack<String> {
	final MyBankCardActivity activity;
	/**
	 * Used as the what of every posted message, such as 104 or 105, which MyBankCardHandler treats
	 * as list results.
	 */
	private final int requestType;

	MyBankCardOperationCallback(MyBankCardActivity mybankcardactivity, int i) {
		activity = mybankcardactivity;
		requestType = i;
	}

	public final void onFailure(HttpException httpexception, String s) {
		Message.obtain(activity.handler, requestType, null).sendToTarget();
	}

	public final void onLoading(long l, long l1, boolean flag) {
	}

	public final void onSuccess(ResponseInfo<String> responseinfo) {
		// Debug mode runs ResponseDecoder.decrypt first; if parsing throws, the older listResult
		// is posted.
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
