/*
 * Click listener that finishes the WithdrawalActivity passed to it.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 提现页面关闭
 */
final class WithdrawalBackListener implements OnClickListener {
	final WithdrawalActivity activity;

	WithdrawalBackListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
