/*
 * Receives the comment summary reply. A failure sends message 100 with a null payload. On success
 * the body is parsed with fastjson, first through ResponseDecoder.decrypt when AppConfig.debugMode
 * is set, and 100 is sent with resultMap.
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
 * Parses the comment summary reply into resultMap and posts it to the handler with code 100.
 */
final class GoodsCommentCallback extends RequestCallBack<String> {

	final CommentShowActivity activity;

	GoodsCommentCallback(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Failure uses the same code as success, so the handler can tell them apart only by the
		// null payload.
		Message.obtain(activity.handler, 100, null).sendToTarget();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// If parsing throws, the error is logged and resultMap keeps whatever it held
				// before, and that value is what gets sent below.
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
		Message.obtain(activity.handler, 100, activity.resultMap).sendToTarget();
	}
}
