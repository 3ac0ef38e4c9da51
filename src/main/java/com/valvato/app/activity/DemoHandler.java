/*
 * Handler for DemoActivity with no cases yet: every message falls to default and is dropped. New
 * codes go into the switch.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

/**
 * DemoActivity's handler; the demo screen sends no message codes yet.
 */
final class DemoHandler extends Handler {

	final DemoActivity activity;

	DemoHandler(DemoActivity activity) {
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
