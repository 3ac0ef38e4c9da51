/*
 * Handles the HTTP reply to the withdrawal-password request. A successful body is parsed into a
 * JSON object, saved as the activity's result and posted to its handler as message 100, which the
 * handler passes to the activity's handleResult. This class never touches the loading flag on
 * success.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class SetWithdrawalPasswordRequestCallback extends
		RequestCallBack<String> {
	final SetWithdrawalPasswordActivity activity;

	SetWithdrawalPasswordRequestCallback(
			SetWithdrawalPasswordActivity activity1) {
		activity = activity1;
	}

	/**
	 * No message is posted on failure; the loading flag set when submitting is cleared here.
	 */
	@Override
	public final void onFailure(HttpException httpexception, String s) {
		activity.loading = false;
	}

	@Override
	public final void onLoading(long l, long l1, boolean flag) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseinfo) {
		// Debug mode runs the body through ResponseDecoder.decrypt first; otherwise it is parsed
		// as received.
		if (AppConfig.debugMode) {
			try {
				JSONObject jsonobject = JSON
						.parseObject(ResponseDecoder
								.decrypt(responseinfo.result));
				activity.result = jsonobject;
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		} else {
			try {
				JSONObject jsonobject1 = JSON.parseObject(responseinfo.result);
				activity.result = jsonobject1;
			} catch (Exception exception) {
				LogUtils.logException(exception);
			}
		}
		// A parse failure leaves result unchanged, so the message carries the previous value or
		// null.
		Message.obtain(activity.handler, 100, activity.result).sendToTarget();
	}
}
