/*
 * Handler that receives DebtTransferCallback's messages for DebtTransferActivity and hands code 1
 * to handleTransferResult. Other codes fall through to default.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Message 1 carries the transfer reply: it is stored in result and shown by
 * handleTransferResult.
 */
final class DebtTransferHandler extends Handler {

	final DebtTransferActivity activity;

	DebtTransferHandler(DebtTransferActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// Overwrites result with obj, which is null after a failed request, before
				// handleTransferResult reads it.
				activity.result = (Map<String, Object>) msg.obj;
				DebtTransferActivity.handleTransferResult(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
