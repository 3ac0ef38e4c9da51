/*
 * Handles a tap on the JD payment option by only showing a toast saying the method is not yet
 * open. No request is made and no state changes.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class OrderPayJdListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayJdListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		ToastUtils.showToast(activity.context, "京东支付,暂未开通");
	}
}
