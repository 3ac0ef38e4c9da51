/*
 * Turns the user-info HTTP reply into a map on the fragment and hands it to the fragment's handler
 * as message 100, on both success and failure.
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

/**
 * Parses the user-info reply into response and posts it as message 100 to the fragment's handler.
 */
final class UserInfoCallback extends RequestCallBack<String> {
	UserInfoCallback(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public void onFailure(HttpException error, String msg) {
		// A failed request posts 100 with a null payload, so the handler sets the fragment's
		// response to null.
		Message.obtain(fragment.handler, 100, null).sendToTarget();
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		// In debug mode the body is decrypted by ResponseDecoder before parsing; otherwise it is
		// parsed as received.
		if (AppConfig.debugMode) {
			try {
				fragment.response = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				fragment.response = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// If parsing threw, response still holds the previous reply, and that older value is what
		// gets posted.
		Message.obtain(fragment.handler, 100, fragment.response).sendToTarget();
	}

	final WealthFragment fragment;
}
