/*
 * HTTP callback for a comment page request from OrderDemoActivity. It parses the reply into result
 * and posts exactly one message to the activity's handler with the stored addWhat. The message
 * carries the map on success and null on failure.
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
 * Parses a page of comments into result and posts it with the addWhat it was asked with.
 */
final class CommentListCallback extends RequestCallBack<String> {
	final OrderDemoActivity activity;
	private final int addWhat;

	CommentListCallback(OrderDemoActivity activity, int addWhat) {
		this.activity = activity;
		this.addWhat = addWhat;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, addWhat, null).sendToTarget();
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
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
		// If parsing threw, result keeps its previous page and that is posted again.
		Message.obtain(activity.handler, addWhat, activity.result).sendToTarget();
	}
}
