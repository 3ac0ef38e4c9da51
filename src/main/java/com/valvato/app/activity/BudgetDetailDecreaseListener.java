/*
 * Moves the shown month one step by raising monthOffset. It then refreshes the month label and
 * reloads the details with what 104, guarded by activity.loading.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * @Description: 预算概况 - 下一月按钮点击事件
 */
final class BudgetDetailDecreaseListener implements OnClickListener {
	final BudgetDetailActivity activity;

	BudgetDetailDecreaseListener(BudgetDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.app_toast_loading);
			return;
		}

		activity.loading = true;
		// monthOffset may not rise above 0. For example, -2 becomes -1 and then 0, and the next
		// click is refused with a toast.
		if (activity.monthOffset == 0) {
			ToastUtils.showToastRes(activity.context, R.string.app_toast_offset_month);
			activity.loading = false;
			return;
		}
		
		activity.monthOffset++;
		activity.showMonth();
		activity.loadDetails(104);
	}
}
