/*
 * Handler for the about screen whose message switch has no cases, so every message is ignored; any
 * exception thrown during handling is only logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

final class AboutActivityHandler extends Handler {

	final AboutActivity activity;

	AboutActivityHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {

			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
