package com.valvato.app.activity;

import android.view.View;

final class OrderPayExitListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayExitListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		// showPopup is called with the pay popup before the screen closes.
		activity.showPopup(activity.payPopup);
		activity.finish();
	}
}
