/*
 * Main-thread handler for the registration screen. The switch on msg.what has only a default
 * branch, so each message is dropped, and any exception is logged rather than thrown.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

final class NewUserRegisterHandler extends Handler {
	
	final NewUserRegisterActivity activity;

	NewUserRegisterHandler(NewUserRegisterActivity value) {
		this.activity = value;
	}

	// 当有消息到达时执行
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
