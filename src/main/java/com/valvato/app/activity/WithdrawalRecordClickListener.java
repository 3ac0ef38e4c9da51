/*
 * Starts BudgetDetailActivity from the withdrawal activity's context with a plain Intent that
 * carries no extras.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 提现记录: opens the account's income and expense records, where withdrawals are listed.
 */
final class WithdrawalRecordClickListener implements OnClickListener {
	final WithdrawalActivity activity;

	WithdrawalRecordClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.context.startActivity(new Intent(activity.context, BudgetDetailActivity.class));
	}
}
