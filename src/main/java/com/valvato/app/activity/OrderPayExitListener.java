package com.valvato.app.activity;

import android.view.View;

final class OrderPayExitListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayExitListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		// The pay popup is closed before the screen closes.
		OrderPayOnlineActivity.dismissPopup(activity.payPopup);
		activity.finish();
	}
}
