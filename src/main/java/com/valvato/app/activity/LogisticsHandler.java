/*
 * Stores each reply map on the WriteLogisticsActivity field for its code, then calls the static
 * method that reads that field. The same two codes mean different replies in DetailHandler, so
 * each message must go to this activity's own handler.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Replies of the waybill form: 105 the courier companies, 126 the submitted waybill.
 */
final class LogisticsHandler extends Handler {
	final WriteLogisticsActivity activity;

	LogisticsHandler(WriteLogisticsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		// Unknown codes are ignored. Any exception, such as a payload that is not a map, is logged
		// and the message is dropped.
		try {
			switch (msg.what) {
			case 105:
				activity.companiesResult = (Map<String, Object>) msg.obj;
				WriteLogisticsActivity.handleCompanies(activity);
				break;
			case 126:
				activity.submitResult = (Map<String, Object>) msg.obj;
				WriteLogisticsActivity.handleSubmitResult(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
