/*
 * Starts an Alipay purchase from the online order payment screen. While the requesting flag is
 * already set, a tap only shows a busy toast. Otherwise the flag is set, "ALIPAY" is recorded and
 * the purchase is submitted.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

//ZFB充值
final class OrderPayAlipayListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayAlipayListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
					
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.str_operator_doing);
			return;
		}
		activity.requesting = true;
		activity.paymentMethod = "ALIPAY";
		OrderPayOnlineActivity.submitPurchase(activity);
	}
}
