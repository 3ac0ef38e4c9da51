/*
 * Handler for CancleOrderStateActivity2 that stores each message's obj as resultMap and then calls
 * refreshProgress.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Hands the after-sales progress reply to the screen, which rebuilds its timeline.
 */
final class CancelOrderHandler extends Handler {
	final CancleOrderStateActivity2 activity;

	CancelOrderHandler(CancleOrderStateActivity2 activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		// The message code is never checked, so any message reaching this handler replaces
		// resultMap. An exception is only logged.
		try {
			activity.resultMap = (Map<String, Object>) msg.obj;
			activity.refreshProgress();
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
