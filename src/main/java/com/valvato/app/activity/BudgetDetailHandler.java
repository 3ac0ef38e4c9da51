/*
 * Applies budget-detail results on the handler thread. Both 104 and 105 store the map in
 * activity.result and pass the what value to handleResult so it can tell them apart. A 103 only
 * calls p() on refreshListView.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * @Description: 预算明细 - 列表数据响应Handler
 */
final class BudgetDetailHandler extends Handler {
	final BudgetDetailActivity activity;

	BudgetDetailHandler(BudgetDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 104:
			case 105:
				activity.result = (Map<String, Object>) msg.obj;
				BudgetDetailActivity.handleResult(activity, msg.what);
				break;

			case 103:
				activity.refreshListView.p();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// Exceptions from a bad cast or from handleResult are logged and dropped.
			LogUtils.logException(e);
		}
	}
}
