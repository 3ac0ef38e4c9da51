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
		// The pay popup is closed first; the tab only switches after a payment succeeded.
		OrderPayOnlineActivity.dismissPopup(activity.payPopup);
		if (activity.paySucceeded) {
			activity.getApplication();
			// Opens tab 3 only when paySucceeded is set.
			MyApplication.openTab(3);
		}
	}
}
