/*
 * Confirm button listener for CustomerQueryActivity's filterPopup.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * "确定" in the cancel popup: closes it and cancels the chosen after-sales case.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final CustomerQueryActivity activity;

	ConfirmClickListener(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The popup is closed before request code 127 goes out; CancelReturnCallback posts its
		// reply back under that same code.
		CustomerQueryActivity.dismissPopup(activity.filterPopup);
		activity.requestData(127);
	}
}
