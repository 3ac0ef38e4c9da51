/*
 * Receives the HTTP response for the hold-debt fragment, parses its body into a map kept in the
 * fragment's transferResult, and posts that map to the fragment's handler as message 1. A failed
 * request also posts message 1, but with a null object, so the handler gets both outcomes under
 * the same code.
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

final class HoldDebtLoadCallback extends RequestCallBack<String> {
	HoldDebtLoadCallback(HoldDebtFragment paramRequestCallback) {
		holdDebtFragment = paramRequestCallback;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		Message.obtain(holdDebtFragment.handler, 1, null).sendToTarget();
	}

	public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		// When decoding fails, the exception is only logged and transferResult keeps its previous value,
		// which is still sent on.
		if (AppConfig.debugMode)
			try {
				// Only in debug mode is the body passed through ResponseDecoder before parsing.
				// Otherwise the raw body is parsed as JSON, and a parse error on that path is not
				// caught here.
				holdDebtFragment.transferResult = JSON.parseObject(ResponseDecoder
						.decrypt((String) paramResponseInfo.result));
			} catch (Exception localException) {
				LogUtils.logException(localException);
			}
		else {
			holdDebtFragment.transferResult = JSON
					.parseObject((String) paramResponseInfo.result);
		}
		Message.obtain(holdDebtFragment.handler, 1, holdDebtFragment.transferResult)
				.sendToTarget();
	}

	final HoldDebtFragment holdDebtFragment;
}
