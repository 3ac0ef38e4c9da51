/*
 * HTTP callback that turns the contact-address reply into a JSON map on CustomerDetailActivity and
 * hands it to detailHandler. Success and failure both post one message with the same action code,
 * so the handler hears back once per request, with null on failure.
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
 * Parses the user's contact address into addressResult and posts it with the action it was asked with.
 */
final class AddressCallback extends RequestCallBack<String> {
	final CustomerDetailActivity activity;
	private final int action;

	AddressCallback(CustomerDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.detailHandler, action, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// When AppConfig.debugMode is set, the body goes through ResponseDecoder.decrypt
				// before parsing.
				activity.addressResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.addressResult = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// If parsing threw, addressResult keeps its earlier value, and that value is what gets
		// posted.
		Message.obtain(activity.detailHandler, action, activity.addressResult).sendToTarget();
	}
}
