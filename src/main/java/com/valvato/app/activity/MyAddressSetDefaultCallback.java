/*
 * Receives the HTTP result of setting a default address and parses it into
 * MyAddressActivity.setDefaultResult. It posts that result as message 3, the code MyAddressHandler
 * passes to handleSetDefaultResult.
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

final class MyAddressSetDefaultCallback extends RequestCallBack<String> 
{
	final MyAddressActivity activity;

	MyAddressSetDefaultCallback(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onFailure(HttpException arg0, String arg1) {
		// On failure, message 3 carries null, so setDefaultResult becomes null before the handler
		// runs.
		Message.obtain(activity.handler, 3, null).sendToTarget();
	}

	public final void onLoading(long arg0, long arg1, boolean arg2) {
	}

	public final void onSuccess(ResponseInfo<String> responseinfo) {
		// Debug mode decrypts the body via ResponseDecoder before parsing. A parse error is
		// logged, and the existing setDefaultResult is still posted.
		if (AppConfig.debugMode) {
			try {
				String s = ResponseDecoder.decrypt(responseinfo.result);
				activity.setDefaultResult = JSON.parseObject(s);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		} else {
			try {
				activity.setDefaultResult = JSON.parseObject(responseinfo.result);
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		}
		Message.obtain(activity.handler, 3, activity.setDefaultResult).sendToTarget();
	}
}
