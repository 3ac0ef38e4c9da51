/*
 * Starts UserGoodOrdersActivity from the shop-management page whenever the attached view is
 * clicked, using the activity's context and an intent without extras.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class ShopManageOrdersListener implements View.OnClickListener {
	final ShopManageActivity activity;

	ShopManageOrdersListener(ShopManageActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,
				UserGoodOrdersActivity.class);
		activity.context.startActivity(intent);
	}
}
