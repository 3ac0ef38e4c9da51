/*
 * Runs on the handler's thread and copies the payload of message 100 into the fragment's response
 * before calling showUserInfo. The payload is null after a failed request, and every other message
 * code is ignored.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Message 100 carries the user-info reply: it is stored in response and shown by showUserInfo.
 */
final class WealthHandler extends Handler {
	WealthHandler(WealthFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				fragment.response = (Map<String, Object>) msg.obj;
				WealthFragment.showUserInfo(fragment);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	final WealthFragment fragment;
}
