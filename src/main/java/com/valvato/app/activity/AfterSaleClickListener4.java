package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

/**
 * The refund row of the after-sales hub. Like the shop's returns entry it opens no screen: refunds
 * follow from a return or a cancellation and show in their progress.
 */
final class AfterSaleClickListener4 implements View.OnClickListener {
	final MyCustomerActivity activity;

	AfterSaleClickListener4(MyCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ToastUtils.showToast(activity.context, "退款入口");
	}
}
