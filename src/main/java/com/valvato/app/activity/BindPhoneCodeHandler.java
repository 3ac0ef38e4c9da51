/*
 * Dispatches the results of the two bind-phone requests on the handler's thread. What 1 stores the
 * map as sendResult and calls handleSendCodeResult; what 2 stores it as bindResult and calls
 * handleBindResult.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class BindPhoneCodeHandler extends Handler {
	final BindPhoneActivity activity;

	BindPhoneCodeHandler(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				activity.sendResult = (Map<String, Object>) msg.obj;
				BindPhoneActivity.handleSendCodeResult(activity);
				break;

			case 2:
				activity.bindResult = (Map<String, Object>) msg.obj;
				BindPhoneActivity.handleBindResult(activity);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// A wrong obj type, or an exception from either result method, is logged and swallowed
			// here.
			LogUtils.logException(e);
		}
	}
}
