/*
 * Handler for TradeRecordActivity with a default-only switch, so no message changes anything.
 * Cases added here would run inside the same log-only try/catch.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

/**
 * No message code is handled; every message is ignored.
 */
final class TradeRecordHandler extends Handler {

	final TradeRecordActivity activity;

	TradeRecordHandler(TradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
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
