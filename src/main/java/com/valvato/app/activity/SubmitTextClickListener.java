/*
 * Click handler that calls SubmitClickListener.submit, so the submit text and the button run the
 * same check.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * The submit text does what the submit button does.
 */
final class SubmitTextClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;

	SubmitTextClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SubmitClickListener.submit(activity);
	}
}
