/*
 * Takes the parsed registration reply that RegisterResultCallback posts as message 100, stores it
 * in activity.result and calls handleRegisterResult. Other codes are ignored, and exceptions such
 * as a failed cast are logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import com.valvato.app.utils.LogUtils;

/**
 * 注册处理
 */
final class RegisterHandler extends Handler {
	final RegisterActivity activity;
	
	RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				// Runs on the handler's thread; a null result map still reaches handleRegisterResult.
				case 100:
					activity.result = (Map<String, Object>) msg.obj;
					if(activity.result != null) {
						String result = "result" + activity.result.toString();
					}
					RegisterActivity.handleRegisterResult(activity);
					break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
