/*
 * Handles message 100 by storing its payload as the financial screen's result map and redrawing
 * the screen through refreshView. Other codes are ignored, and any exception is logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 理财管理页面刷新处理
 * 
 * 
 */

final class FinancialManageHandler extends Handler {

	final FinancialManageActivity activity;

	FinancialManageHandler(FinancialManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				// On a null payload, result becomes null and refreshView still runs.
				activity.result = (Map<String, Object>) msg.obj;
				FinancialManageActivity.refreshView(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

}
