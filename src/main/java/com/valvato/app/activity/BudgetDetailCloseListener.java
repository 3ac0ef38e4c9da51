/*
 * Finishes BudgetDetailActivity on click, without checking the loading flag or pending requests.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 预算明细 - 关闭按钮点击事件
 */
final class BudgetDetailCloseListener implements OnClickListener {
	final BudgetDetailActivity activity;

	BudgetDetailCloseListener(BudgetDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
