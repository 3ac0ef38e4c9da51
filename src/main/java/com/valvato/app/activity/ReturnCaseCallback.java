/*
 * HTTP callback for the progress request of CancleOrderStateActivity2. All replies use message
 * code 0, so the handler tells success from failure only by whether msg.obj is null.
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
 * Parses the after-sales progress reply into resultMap and posts it to the screen's handler.
 */
final class ReturnCaseCallback extends RequestCallBack<String> {
	final CancleOrderStateActivity2 activity;

	ReturnCaseCallback(CancleOrderStateActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// Failure posts code 0 with null. resultMap is not changed.
		Message.obtain(activity.handler, 0, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		// In debug mode the body is decrypted with ResponseDecoder before parsing. Otherwise the
		// body is parsed as plain JSON.
		if (AppConfig.debugMode) {
			try {
				activity.resultMap = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.resultMap = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, 0, activity.resultMap).sendToTarget();
	}
}
