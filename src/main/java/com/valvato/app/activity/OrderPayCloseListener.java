/*
 * Finishes the online order payment activity when the bound view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class OrderPayCloseListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayCloseListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
