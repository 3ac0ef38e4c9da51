/*
 * HTTP callback for one page of returnable goods. The operation code chosen by the caller labels
 * every reply, so the handler tells the first page from the next one only by msg.what.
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
 * Parses a page of returnable goods into result and posts it with the operation it was asked with
 * (104 first page, 105 next page).
 */
final class RefundListCallback extends RequestCallBack<String> {
	final CustomerServiceActivity activity;
	private final int operation;

	RefundListCallback(CustomerServiceActivity activity, int operation) {
		this.activity = activity;
		this.operation = operation;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// Failure posts the same operation code with a null object. A null msg.obj under 104 or
		// 105 therefore means the request failed.
		Message.obtain(activity.handler, operation, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		// Debug builds decrypt the body with ResponseDecoder before parsing; other builds parse
		// the body as it came.
		if (AppConfig.debugMode) {
			try {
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
		// The posted object is activity.result as it stands after the parse attempt.
		Message.obtain(activity.handler, operation, activity.result).sendToTarget();
	}
}
