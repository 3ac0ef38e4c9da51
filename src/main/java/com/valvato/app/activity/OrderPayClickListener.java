/*
 * Dismisses the payment popup through OrderPayOnlineActivity.dismissPopup, then calls the static
 * MyApplication.openTab with 1.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.MyApplication;

final class OrderPayClickListener implements android.view.View.OnClickListener {
	final OrderPayOnlineActivity activity;

	OrderPayClickListener(OrderPayOnlineActivity value) {
		this.activity = value;
	}

	@Override
	public final void onClick(final View v) {
		OrderPayOnlineActivity.dismissPopup(this.activity.payPopup);

		this.activity.getApplication();
		MyApplication.openTab(1);
	}

}
