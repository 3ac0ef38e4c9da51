/*
 * Receives the HTTP result of a bank card delete and parses it into
 * MyBankCardActivity.deleteResult. It posts that result as message 2, the code MyBankCardHandler
 * passes to handleDeleteResult.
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

final class MyBankCardDeleteCallback extends RequestCallBack<String>
{
	final MyBankCardActivity activity;

	MyBankCardDeleteCallback(MyBankCardActivity mybankcardactivity) {
		activity = mybankcardactivity;
	}

	public final void onFailure(HttpException httpexception, String s) {
		// A failure still posts message 2, with a null obj, so deleteResult is set to null.
		Message.obtain(activity.handler, 2, null).sendToTarget();
	}

	public final void onLoading(long l, long l1, boolean flag) {
	}

	public final void onSuccess(ResponseInfo<String> responseinfo) {
		
		// With AppConfig.debugMode on, ResponseDecoder.decrypt runs before parsing. A parse error
		// is logged and the prior deleteResult is posted.
		if (AppConfig.debugMode) {
			try {
				String s = ResponseDecoder.decrypt(responseinfo.result);
				activity.deleteResult = JSON.parseObject(s);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		} else {
			try {
				activity.deleteResult = JSON.parseObject(responseinfo.result);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		}
		Message.obtain(activity.handler, 2, activity.deleteResult).sendToTarget();
	}
}
