package com.valvato.app.activity;

import android.view.View;

/**
 * Cancels the after-sales application: closes the form.
 */
final class CancelClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;

	CancelClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
