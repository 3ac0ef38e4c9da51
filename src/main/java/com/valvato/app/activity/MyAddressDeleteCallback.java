/*
 * Receives the HTTP result of an address delete and parses it into MyAddressActivity.deleteResult.
 * It posts that result to activity.handler as message 2, the code MyAddressHandler treats as a
 * delete result.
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

final class MyAddressDeleteCallback extends RequestCallBack<String>
{
	final MyAddressActivity activity;

	MyAddressDeleteCallback(MyAddressActivity myddressactivity) {
		activity = myddressactivity;
	}

	public final void onFailure(HttpException arg0, String arg1) {
		// A failed request still posts message 2, with a null obj, so the handler stores null in
		// deleteResult.
		Message.obtain(activity.handler, 2, null).sendToTarget();
	}

	public final void onLoading(long arg0, long arg1, boolean arg2) {
	}

	public final void onSuccess(ResponseInfo<String> responseinfo) {
		// In debug mode, ResponseDecoder decrypts the body before parsing. If parsing throws, the
		// error is logged and the previous deleteResult is posted.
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
