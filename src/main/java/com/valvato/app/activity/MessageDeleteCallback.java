/*
 * Handles the reply to a delete-message request. The body is parsed into the message activity's
 * deleteResult and posted to its handler as code 2. MessageHandler passes code 2 on to
 * handleDeleteResult.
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
 * 删除消息回调
 */
final class MessageDeleteCallback extends RequestCallBack<String> {
	
	/**
	 * 消息页面
	 */
	final MessageActivity activity;

	/**
	 * 构造函数
	 * @param messageActivity 消息页面
	 */
	MessageDeleteCallback(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if(AppConfig.debugMode) {
			try {
				// In debug mode the body first goes through ResponseDecoder.decrypt before JSON
				// parsing. If either step throws, the exception is logged and deleteResult keeps
				// its earlier value.
				this.activity.deleteResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				this.activity.deleteResult = JSON.parseObject(responseInfo.result);
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		}
		// Code 2 is fixed here and must match the delete case in MessageHandler.
		Message m = Message.obtain(this.activity.handler, 2, this.activity.deleteResult);
		m.sendToTarget();
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// Failure posts code 2 with a null payload. MessageHandler then stores that null in
		// deleteResult before calling handleDeleteResult.
		Message.obtain(this.activity.handler, 2, null).sendToTarget();
	}
}
