/*
 * Click listener on MyCustomerActivity that starts CancleOrdersActivity from the activity's
 * context field, with no extras on the intent.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * The refund row of the after-sales hub: opens the cancelled orders with their refund state.
 */
final class AfterSaleClickListener4 implements View.OnClickListener {
	final MyCustomerActivity activity;

	AfterSaleClickListener4(MyCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.context.startActivity(new Intent(activity.context, CancleOrdersActivity.class));
	}
}
