/*
 * Turns the HTTP response for a message detail into a Map on MessageDetailActivity. It forwards
 * that Map to activity.handler as message 100, the code MessageDetailHandler reads into resultMap.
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
 * HTTP callback for the message detail request. Progress is ignored; a failure posts null.
 */
final class MessageDetailRequestCallback extends RequestCallBack<String>
{
	final MessageDetailActivity activity;

	MessageDetailRequestCallback(
			MessageDetailActivity messagedetailactivity) {
		activity = messagedetailactivity;
	}

	public final void onFailure(HttpException httpexception, String s) {
		Message.obtain(activity.handler, 100, null).sendToTarget();
	}

	public final void onLoading(long l, long l1, boolean flag) {
	}

	public final void onSuccess(ResponseInfo<String> responseinfo) {
		// When AppConfig.debugMode is true, the body goes through ResponseDecoder.decrypt before
		// JSON parsing; otherwise the raw body is parsed.
		if (AppConfig.debugMode) {
			try {
				String s = ResponseDecoder.decrypt(responseinfo.result);
				activity.resultMap = JSON.parseObject(s);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		} else {
			try {
				activity.resultMap = JSON.parseObject(responseinfo.result);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		}
		// This is sent even when parsing threw, in which case obj is whatever resultMap held
		// before.
		Message.obtain(activity.handler, 100, activity.resultMap).sendToTarget();
	}
}
