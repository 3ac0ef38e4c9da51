/*
 * HTTP callback for one request of after-sales records. The action code fixed at construction
 * labels the reply and picks the branch QueryHandler takes. The response is parsed here, and the
 * parsed map reaches the handler as msg.obj.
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
 * Parses a page of after-sales records into queryResult and posts it with the action it was asked with (104 first page, 105 next page).
 */
final class RecordListCallback extends RequestCallBack<String> {
	final CustomerQueryActivity activity;
	private final int action;

	RecordListCallback(CustomerQueryActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		LogUtils.logException(error);
		// On failure only code 103 is sent, which ends the refresh. The list is not touched.
		Message.obtain(activity.handler, 103).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		// In debug mode the body is passed through ResponseDecoder.decrypt before it is parsed.
		// Otherwise the body is parsed as plain JSON.
		if (AppConfig.debugMode) {
			try {
				activity.queryResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.queryResult = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// This message is posted whether or not parsing succeeded.
		Message.obtain(activity.handler, action, activity.queryResult).sendToTarget();
	}
}
