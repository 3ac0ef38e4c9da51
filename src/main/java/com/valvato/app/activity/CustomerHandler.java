/*
 * Main-thread handler for the customer screen. Its switch on msg.what has only a default branch,
 * so each message is dropped, and any exception is logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

final class CustomerHandler extends Handler {

	final MyCustomerActivity activity;

	CustomerHandler(MyCustomerActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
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
