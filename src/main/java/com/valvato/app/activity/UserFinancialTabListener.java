/*
 * Each tab gets its own instance holding a fixed index, and a click forwards that index to
 * UserFinancialActivity.showPage.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * A tab of the financial lists: shows the list at its index.
 */
final class UserFinancialTabListener implements View.OnClickListener {

	final UserFinancialActivity activity;
	private final int index;

	UserFinancialTabListener(UserFinancialActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.showPage(index);
	}
}
