/*
 * Handles message-list replies. It parses the body into the message activity's responseData and
 * posts it to the handler under the code given at construction. MessageHandler treats 104 and 105
 * as list results.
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
 * 获取消息列表回调
 */
final class MessageListCallback extends RequestCallBack<String> {
	
	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 发送给Handler的消息类型
	 */
	private final int what;

	/**
	 * 构造函数
	 * @param messageActivity 消息页面
	 * @param what 发送给Handler的消息类型
	 */
	MessageListCallback(MessageActivity messageActivity, int what) {
		this.activity = messageActivity;
		// The same code is used on failure, so the handler receives the same code whatever the
		// outcome.
		this.what = what;
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if(AppConfig.debugMode) {
			try {
				// In debug mode the body first goes through ResponseDecoder.decrypt before JSON
				// parsing. If either step throws, the exception is logged and responseData keeps
				// its earlier value.
				this.activity.responseData = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				this.activity.responseData = JSON.parseObject(responseInfo.result);
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		}
		// The map is posted as msg.obj. After a failed parse this is the earlier responseData.
		Message m = Message.obtain(this.activity.handler, this.what, this.activity.responseData);
		m.sendToTarget();
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// A failed request posts the same code with null, which MessageHandler stores in
		// responseData.
		Message.obtain(this.activity.handler, this.what, null).sendToTarget();
	}
}
