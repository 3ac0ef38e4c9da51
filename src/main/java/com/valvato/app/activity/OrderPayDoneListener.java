package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.MyApplication;

final class OrderPayDoneListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;
	OrderPayDoneListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		// showPopup is called with the pay popup first; the tab only switches after a payment
		// succeeded.
		activity.showPopup(activity.payPopup);
		if (activity.paySucceeded) {
			activity.getApplication();
			// Opens tab 3 only when paySucceeded is set.
			MyApplication.openTab(3);
		}
	}
}
