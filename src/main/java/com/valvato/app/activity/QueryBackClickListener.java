/*
 * Click handler that ends CustomerQueryActivity with finish(). This returns to the screen below it
 * on the back stack.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the after-sales progress list (top and footer back buttons).
 */
final class QueryBackClickListener implements View.OnClickListener {
	final CustomerQueryActivity activity;

	QueryBackClickListener(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
