/*
 * Gives each after-sales reply to CustomerDetailActivity. The message's map is stored on the
 * activity field for its code, and then the matching static method runs and reads that field, so
 * the store has to come first.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Replies of the after-sales form: 126 the contact address, 105 the application.
 */
final class DetailHandler extends Handler {
	final CustomerDetailActivity activity;

	DetailHandler(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		// Unknown codes are ignored. Any exception, such as a payload that is not a map, is logged
		// and the message is dropped.
		try {
			switch (msg.what) {
			case 126:
				activity.addressResult = (Map<String, Object>) msg.obj;
				CustomerDetailActivity.handleAddressResult(activity);
				break;
			case 105:
				activity.applyResult = (Map<String, Object>) msg.obj;
				CustomerDetailActivity.handleApplyResult(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
