/*
 * Opens DeliveryDetailActivity for a result with no extras; its reply returns to the order
 * activity's onActivityResult under request code 5.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class SubmitOrderDeliveryListener implements android.view.View.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderDeliveryListener(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, DeliveryDetailActivity.class);
		activity.startActivityForResult(intent, 5);
	}
}
