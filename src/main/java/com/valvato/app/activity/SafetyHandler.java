/*
 * Handler for AccoutSafetyActivity whose switch has only a default branch, so every message is
 * accepted and dropped. The stored activity reference is not read. New message codes go in as
 * cases before default, inside the same log-only try/catch.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

/**
 * Handler for the account safety screen. The screen sends no request, so no message code is
 * handled; exceptions are only logged.
 */
final class SafetyHandler extends Handler {

	final AccoutSafetyActivity activity;

	SafetyHandler(AccoutSafetyActivity value) {
		this.activity = value;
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
