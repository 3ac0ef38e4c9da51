package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the after-sales progress list (footer back button).
 */
final class FooterBackClickListener implements View.OnClickListener {
	final CustomerQueryActivity activity;

	FooterBackClickListener(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
