/*
 * Finishes the order-submission activity given at construction whenever the attached back view is
 * clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class SubmitOrderBackListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderBackListener(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
