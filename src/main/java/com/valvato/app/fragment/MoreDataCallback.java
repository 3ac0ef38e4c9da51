/*
 * Handles the logout response for the more fragment by parsing the body into logoutResult and
 * posting it as message 100. MoreMessageHandler then stores the map, calls handleLogoutResult and
 * refreshes the login state. A failed request posts 100 with a null object, so the handler runs
 * the same path with a null map.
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

final class MoreDataCallback extends RequestCallBack<String> {
	MoreDataCallback(MoreFragment paramRequestCallback) {
		moreFragment = paramRequestCallback;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		Message.obtain(moreFragment.handler, 100, null).sendToTarget();
	}

	public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		// Decryption applies only in debug mode. A failed decode is logged, and the logoutResult
		// already held is posted.
		if (AppConfig.debugMode)
			try {
				moreFragment.logoutResult = JSON.parseObject(ResponseDecoder
						.decrypt((String) paramResponseInfo.result));
			} catch (Exception localException) {
				LogUtils.logException(localException);
			}
		else {
			moreFragment.logoutResult = JSON
					.parseObject((String) paramResponseInfo.result);
		}
		Message.obtain(moreFragment.handler, 100, moreFragment.logoutResult)
				.sendToTarget();
	}

	final MoreFragment moreFragment;
}
