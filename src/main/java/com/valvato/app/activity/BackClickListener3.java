/*
 * Click listener that finishes the CustomerDetailActivity it holds, so the form closes without
 * sending anything.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the after-sales application form (back and cancel buttons).
 */
final class BackClickListener3 implements View.OnClickListener {
	final CustomerDetailActivity activity;

	BackClickListener3(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
