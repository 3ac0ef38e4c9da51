/*
 * Handles message 100 by storing its payload as the find-password screen's result map and calling
 * handleResult. Other codes are ignored, and exceptions, including a failed cast, are logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class FindPasswordHandler extends Handler {

	final FindPasswordActivity activity;

	FindPasswordHandler(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				activity.result = (Map<String, Object>) msg.obj;
				FindPasswordActivity.handleResult(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

}
