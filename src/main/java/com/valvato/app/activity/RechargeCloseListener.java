/*
 * Close button handler that simply finishes RechargeActivity without touching its popup or request
 * state.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭当前页面.
 */
final class RechargeCloseListener implements OnClickListener {
	final RechargeActivity activity;
	
	RechargeCloseListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
