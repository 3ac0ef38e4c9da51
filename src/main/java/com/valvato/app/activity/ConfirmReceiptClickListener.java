/*
 * Shows a toast and runs the order action with code 125, the same code that OrderDetailHandler
 * routes to handleActionResult.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class ConfirmReceiptClickListener implements android.view.View.OnClickListener {
	final OrderDetailActivity activity;

	ConfirmReceiptClickListener(OrderDetailActivity value) {
		this.activity = value;
	}

	/**
	 * 确认收货
	 */
	@Override
	public final void onClick(final View v) {
		ToastUtils.showToast(this.activity.context,
				"确认收货");
		this.activity.submitOrderAction(125);
	}

}
