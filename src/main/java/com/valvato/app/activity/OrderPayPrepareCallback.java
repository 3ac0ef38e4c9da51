/*
 * Fetches account info before payment by parsing the body into accountInfoResult and posting it
 * under the constructor's code. OrderPayHandler stores code 1 messages as account info and calls
 * handleAccountInfoResult. A failed request posts the same code with a null object.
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

final class OrderPayPrepareCallback extends RequestCallBack<String>{

	final OrderPayOnlineActivity activity;
	
	private final int requestCode;

	OrderPayPrepareCallback(final OrderPayOnlineActivity value,
			final int RequestCode) {
		this.activity = value;
		// Used unchanged as msg.what for both the success and the failure message.
		this.requestCode = RequestCode;
	}

	@Override
	public final void onFailure(final HttpException arg0, final String arg1) {
		Message.obtain(this.activity.handler, this.requestCode, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> arg0) {
		// With AppConfig.debugMode set, the body is decrypted by ResponseDecoder before parsing. A
		// decode or parse error is logged, and the earlier accountInfoResult is posted unchanged.
		if (AppConfig.debugMode) {
			try {
				// 解密返回值
				this.activity.accountInfoResult = JSON
						.parseObject(ResponseDecoder.decrypt(arg0.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				this.activity.accountInfoResult = JSON.parseObject(arg0.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(this.activity.handler, this.requestCode, this.activity.accountInfoResult).sendToTarget();
	}

}
