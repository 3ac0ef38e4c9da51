/*
 * Click listener that finishes the CustomerServiceActivity it holds. It keeps no per-view state,
 * so one instance serves both buttons.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the returnable goods list (top and footer back buttons).
 */
final class BackClickListener4 implements View.OnClickListener {
	final CustomerServiceActivity activity;

	BackClickListener4(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
