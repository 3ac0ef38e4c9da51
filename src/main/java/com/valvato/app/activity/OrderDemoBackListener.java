/*
 * Finishes OrderDemoActivity on a tap, with nothing asked or saved first.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the order demo screen.
 */
final class OrderDemoBackListener implements View.OnClickListener {
	final OrderDemoActivity activity;

	OrderDemoBackListener(OrderDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
