/*
 * Runs the two network replies through one handler. It stores msg.obj into the matching activity
 * field, then calls the static WithdrawalActivity method that reads that field. Any other what
 * value falls through the switch without effect.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 提现处理: 1 carries the withdrawal info reply, 2 the withdrawal apply reply.
 */
final class WithdrawalHandler extends Handler {
	final WithdrawalActivity activity;

	WithdrawalHandler(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 1:
					// The cast is unchecked. A null obj, as the info callback sends on failure, is
					// stored as null and still passed on.
					activity.infoResult = (Map<String, Object>) msg.obj;
					WithdrawalActivity.handleWithdrawalInfo(activity);
					break;
				case 2:
					activity.applyResult = (Map<String, Object>) msg.obj;
					WithdrawalActivity.handleWithdrawalResult(activity);
					break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
