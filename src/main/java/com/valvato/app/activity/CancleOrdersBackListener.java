/*
 * Click listener that finishes the CancleOrdersActivity it holds, closing the screen and returning
 * to the one below.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the refund list.
 */
final class CancleOrdersBackListener implements View.OnClickListener {
	final CancleOrdersActivity activity;

	CancleOrdersBackListener(CancleOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
