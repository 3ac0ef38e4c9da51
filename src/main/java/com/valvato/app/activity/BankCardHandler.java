/*
 * Routes replies for AddBankCardActivity by message code. Each case stores the map on the activity
 * first and then calls the matching static method, which reads that field.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 添加银行卡处理: 1 carries the bank list, 2 a province, city or district list, 3 the add-card reply.
 */
final class BankCardHandler extends Handler {
	final AddBankCardActivity activity;

	BankCardHandler(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			// Unknown codes are ignored. A null obj is stored as it is before the call.
			switch (msg.what) {
				case 1:
					activity.bankListResult = (Map<String, Object>) msg.obj;
					AddBankCardActivity.showBankList(activity);
					break;
				case 2:
					activity.cityListResult = (Map<String, Object>) msg.obj;
					AddBankCardActivity.showAreaList(activity);
					break;
				case 3:
					activity.addCardResult = (Map<String, Object>) msg.obj;
					AddBankCardActivity.handleAddCardResult(activity);
					break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
