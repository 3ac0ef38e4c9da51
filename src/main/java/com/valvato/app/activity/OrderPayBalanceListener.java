/*
 * Pays the order from the account balance. If a request is already running it shows a busy toast;
 * otherwise it marks the activity as requesting, records "BALANCE" as the method and submits the
 * purchase.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

final class OrderPayBalanceListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayBalanceListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.str_operator_doing);
			return;
		}
		activity.requesting = true;
		activity.paymentMethod = "BALANCE";
		OrderPayOnlineActivity.submitPurchase(activity);
	}
}
