/*
 * Starts a UnionPay purchase. While a request is in flight, a tap only shows a busy toast.
 * Otherwise the requesting flag is set, "SHOPUNIONPAY" is recorded as the method and the purchase
 * is submitted.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

final class OrderPayUnionPayListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayUnionPayListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.str_operator_doing);
			return;
		}
		activity.requesting = true;
		activity.paymentMethod = "SHOPUNIONPAY";
		OrderPayOnlineActivity.submitPurchase(activity);
	}
}
