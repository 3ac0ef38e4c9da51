/*
 * Handles the response to the hold-project fragment's exit request by parsing the body into a map
 * kept in exitResult and sending it to the fragment's handler as message 1. There,
 * HoldProjectHandler stores the map again and calls handleExitResult. A failed request sends
 * message 1 with a null object.
 */
package com.valvato.app.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class HoldProjectDataCallback extends RequestCallBack<String> {
	HoldProjectDataCallback(HoldProjectFragment paramRequestCallback) {
		holdProjectFragment = paramRequestCallback;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		Message.obtain(holdProjectFragment.handler, 1, null).sendToTarget();
	}

	public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		// Decryption happens only in debug mode. If the decode fails it is logged, and the
		// exitResult already held is what gets sent.
		if (AppConfig.debugMode)
			try {
				holdProjectFragment.exitResult = JSON.parseObject(ResponseDecoder
						.decrypt((String) paramResponseInfo.result));
			} catch (Exception localException) {
				LogUtils.logException(localException);
			}
		else {
			holdProjectFragment.exitResult = JSON
					.parseObject((String) paramResponseInfo.result);
		}
		Message.obtain(holdProjectFragment.handler, 1,
				holdProjectFragment.exitResult).sendToTarget();
	}

	final HoldProjectFragment holdProjectFragment;
}
