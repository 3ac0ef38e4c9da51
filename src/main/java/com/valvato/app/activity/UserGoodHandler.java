/*
 * Handler tied to UserGoodOrdersActivity. Its switch has only a default branch, and any exception
 * raised in handleMessage is logged instead of reaching the looper.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

/**
 * Handler of the orders screen. The lists post to their own handlers, so no message code is
 * handled here.
 */
final class UserGoodHandler extends Handler {

	final UserGoodOrdersActivity activity;

	UserGoodHandler(UserGoodOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		try {
			switch (msg.what) {
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
