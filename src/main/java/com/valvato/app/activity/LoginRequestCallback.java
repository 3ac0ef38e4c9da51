/*
 * Handles the login HTTP request from start to finish. When the request starts, it shows the
 * activity's progress dialog. On success, it parses the reply into loginResult and posts it as
 * message 100, the code LoginHandler treats as a login reply.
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
 * 登录请求回调
 */
final class LoginRequestCallback extends RequestCallBack<String> {
	
	/**
	 * 登录页面
	 */
	final LoginActivity activity;
	
	/**
	 * 构造函数
	 * @param loginActivity 登录页面
	 */
	LoginRequestCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	
	@Override
	public final void onStart() {
		// The base RequestCallBack behaviour runs before the dialog is shown.
		super.onStart();
		this.activity.progressDialog.show();
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if(AppConfig.debugMode) {
			try {
				// In debug mode the body first goes through ResponseDecoder.decrypt before JSON
				// parsing. If parsing throws, the exception is logged and loginResult keeps its
				// earlier value.
				this.activity.loginResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				this.activity.loginResult = JSON.parseObject(responseInfo.result);
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		}
		// Code 100 is fixed here and must match the case in LoginHandler.
		Message m = Message.obtain(this.activity.handler, 100, this.activity.loginResult);
		m.sendToTarget();
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// On failure no message is posted. Clearing loggingIn lets LoginSubmitClickListener accept
		// a new tap, and the dialog shown in onStart is closed.
		this.activity.loggingIn = false;
		this.activity.progressDialog.dismiss();
	}
}
