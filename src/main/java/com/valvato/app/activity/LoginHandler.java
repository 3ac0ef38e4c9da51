/*
 * Receives the login reply on the login activity's handler. Message 100 stores the result map in
 * loginResult and then calls LoginActivity.handleLoginResult. Any other code is ignored.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 登录后台交互Handler
 */
final class LoginHandler extends Handler {

	/**
	 * 登录页面
	 */
	final LoginActivity activity;
	
	/**
	 * 构造函数
	 * @param loginActivity 登录页面
	 */
	LoginHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch(msg.what) {
				case 100:
					// The cast is unchecked, and msg.obj is null when parsing produced nothing. A
					// non-map payload would throw, and the catch below logs that.
					this.activity.loginResult = (Map<String,Object>) msg.obj;
					if(this.activity.loginResult != null) {
						String logMessage = "result" + this.activity.loginResult.toString();
					}
					// handleLoginResult is reached even when loginResult is null.
					LoginActivity.handleLoginResult(this.activity);
					break;
				default:
					break;
			}
		} catch(Exception e) {
			LogUtils.logException(e);
		}
	}
}
