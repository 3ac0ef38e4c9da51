/*
 * Moves the shown month the other way by lowering monthOffset, which has no lower bound. It then
 * refreshes the month label and reloads the details with what 104, guarded by activity.loading.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * @Description: 预算概况 - 上一月按钮点击事件
 */
final class BudgetDetailIncreaseListener implements OnClickListener {
	final BudgetDetailActivity activity;

	BudgetDetailIncreaseListener(BudgetDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.app_toast_loading);
			return;
		}

		activity.loading = true;
		activity.monthOffset--;
		activity.showMonth();
		activity.loadDetails(104);
	}
}
