/*
 * Click listener that closes the financial management screen by calling finish on it, for any
 * clicked view.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 点击时关闭理财管理页面的监听器
 * 
 * 
 */

final class FinancialCloseListener implements View.OnClickListener {

	final FinancialManageActivity activity;

	FinancialCloseListener(FinancialManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
