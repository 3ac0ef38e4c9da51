/*
 * Takes the parsed reply of the withdrawal-password request on the handler's thread, stores it on
 * the activity and lets the activity process it. Codes other than 100 are ignored, and exceptions
 * are logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class SetWithdrawalPasswordHandler extends Handler {
	final SetWithdrawalPasswordActivity activity;

	SetWithdrawalPasswordHandler(SetWithdrawalPasswordActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				// The posted object may be null; handleResult is called either way, so it sees a
				// null result too.
				activity.result = (Map) message.obj;
				if (activity.result != null) {
					(new StringBuilder()).append("result")
							.append(activity.result.toString()).toString();
				}
				SetWithdrawalPasswordActivity.handleResult(activity);
				break;
			}
		} catch (Exception exception) {
			LogUtils.logException(exception);
		}
	}
}
