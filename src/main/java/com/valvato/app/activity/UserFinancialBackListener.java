/*
 * Click listener that finishes the UserFinancialActivity it was created with.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * The back view closes the financial lists.
 */
final class UserFinancialBackListener implements View.OnClickListener {

	final UserFinancialActivity activity;

	UserFinancialBackListener(UserFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
