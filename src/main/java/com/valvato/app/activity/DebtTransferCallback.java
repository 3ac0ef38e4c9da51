/*
 * Posts exactly one message 1 to DebtTransferActivity's handler per request: the parsed reply map
 * on success, or a null object on failure.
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
 * Transfer-request callback; stores the parsed reply in result and signals the handler with
 * message 1. A failed request posts no reply, which the activity reports as a network error.
 */
final class DebtTransferCallback extends RequestCallBack<String> {

	final DebtTransferActivity activity;

	DebtTransferCallback(DebtTransferActivity activity) {
		this.activity = activity;
	}

	/**
	 * Progress updates are ignored, so nothing is shown while uploading.
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// In debug mode the body is passed through ResponseDecoder.decrypt before JSON
				// parsing.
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
		// A parse failure is only logged, so result keeps its previous value, and that value is
		// posted.
		Message.obtain(activity.handler, 1, activity.result).sendToTarget();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The null obj makes DebtTransferHandler store null in result before handleTransferResult
		// runs.
		Message.obtain(activity.handler, 1, null).sendToTarget();
	}
}
