/*
 * HTTP callback for the courier company request of WriteLogisticsActivity. It parses the reply
 * into companiesResult and posts one message to the activity's handler with the stored code. The
 * message carries the map on success and null on failure.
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
 * Parses the courier companies into companiesResult and posts it with the request code it was asked with.
 */
final class CompaniesCallback extends RequestCallBack<String> {
	final WriteLogisticsActivity activity;
	private final int code;

	CompaniesCallback(WriteLogisticsActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, code, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// In debug mode the body is passed through ResponseDecoder.decrypt before parsing.
				activity.companiesResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.companiesResult = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// If parsing threw, companiesResult keeps its earlier value, and that is what gets posted.
		Message.obtain(activity.handler, code, activity.companiesResult).sendToTarget();
	}
}
