/*
 * Receives the reply to an add-address request and forwards it to AddAddressActivity's handler as
 * message 2. On success the body is parsed into a JSON object, stored in activity.saveResult and
 * sent. On failure a null payload is sent under the same code, so the handler must accept null.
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

/**
 * 添加地址回调
 */
final class AddAddressCallback extends RequestCallBack<String> {
	final AddAddressActivity activity;
	
	AddAddressCallback(AddAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 2, null).sendToTarget();
	}
	
	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}
	
	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		if(AppConfig.debugMode) {
			try {
				// With AppConfig.debugMode on, the raw body goes through ResponseDecoder.decrypt
				// before JSON parsing.
				activity.saveResult = JSON.parseObject(ResponseDecoder.decrypt(info.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.saveResult = JSON.parseObject(info.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		
		// If parsing threw, saveResult keeps whatever it held before, and that older value is what
		// gets sent.
		Message.obtain(activity.handler, 2, activity.saveResult).sendToTarget();
	}
}
