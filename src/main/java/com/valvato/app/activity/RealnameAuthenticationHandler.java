/*
 * Handles message 100 on the real-name screen's handler: the payload map is stored in the
 * activity's result and handleAuthenticationResult is called. Other codes are ignored, and an
 * exception from the cast or the handling is logged instead of thrown.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class RealnameAuthenticationHandler extends Handler {
	final RealnameAuthenticationActivity activity;

	RealnameAuthenticationHandler(final RealnameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		try {
			final int what = msg.what;
			switch (what) {
			case 100:
				activity.result = (Map<String, Object>) msg.obj;
				if (activity.result != null) {
					final String log = "result" + activity.result.toString();
				}
				RealnameAuthenticationActivity.handleAuthenticationResult(activity);
				break;
			default:
				break;
			}
		} catch (final Exception e) {
			LogUtils.logException(e);
		}
	}

}
