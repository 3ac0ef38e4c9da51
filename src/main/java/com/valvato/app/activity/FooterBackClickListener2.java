package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the returnable goods list (footer back button).
 */
final class FooterBackClickListener2 implements View.OnClickListener {
	final CustomerServiceActivity activity;

	FooterBackClickListener2(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
