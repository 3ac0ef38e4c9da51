/*
 * Carries a project-list response back to the hold-project fragment by parsing the body into
 * projectResult and posting it to the fragment's handler under the message code given at
 * construction. This lets one class serve every list request that names its own code. On failure
 * the same code is posted with a null object.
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

final class HoldProjectResponseCallback extends RequestCallBack<String> {
	HoldProjectResponseCallback(HoldProjectFragment paramRequestCallback,
			int paramInt) {
		holdProjectFragment = paramRequestCallback;
		what = paramInt;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		Message.obtain(holdProjectFragment.handler, what, null).sendToTarget();
	}

	public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		// The body is decrypted only in debug mode. A decode failure is logged, and the
		// projectResult already held is posted.
		if (AppConfig.debugMode)
			try {
				holdProjectFragment.projectResult = JSON.parseObject(ResponseDecoder
						.decrypt((String) paramResponseInfo.result));
			} catch (Exception localException) {
				LogUtils.logException(localException);
			}
		else {
			holdProjectFragment.projectResult = JSON
					.parseObject((String) paramResponseInfo.result);
		}
		Message.obtain(holdProjectFragment.handler, what,
				holdProjectFragment.projectResult).sendToTarget();
	}

	/**
	 * This is the message code chosen by the caller. The handler's default case ignores any code
	 * it does not list, so an unknown value drops the result.
	 */
	private final int what;
	final HoldProjectFragment holdProjectFragment;
}
