/*
 * Loads the user's wealth data for the wealth fragment by parsing the response body into userData
 * and posting it as message 100. MyWealthMessageHandler stores the map and calls showMyInfo. A
 * failed request posts 100 with null, so showMyInfo also runs with a null map.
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

final class MyWealthDataCallback extends RequestCallBack<String> {
	MyWealthDataCallback(MyWealthFragment paramRequestCallback) {
		myWealthFragment = paramRequestCallback;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		Message.obtain(myWealthFragment.handler, 100, null).sendToTarget();
	}

	public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		// The body goes through ResponseDecoder only in debug mode. If that decode fails, the
		// error is logged and the userData already held is posted.
		if (AppConfig.debugMode)
			try {
				myWealthFragment.userData = JSON.parseObject(ResponseDecoder
						.decrypt((String) paramResponseInfo.result));
			} catch (Exception localException) {
				LogUtils.logException(localException);
			}
		else {
			myWealthFragment.userData = JSON
					.parseObject((String) paramResponseInfo.result);
		}
		Message.obtain(myWealthFragment.handler,
				100, myWealthFragment.userData).sendToTarget();
	}

	final MyWealthFragment myWealthFragment;
}
