/*
 * Opens MyAddressActivity from the shop-management page on click, starting it through the
 * activity's context with an intent that carries no extras.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class ShopManageAddressListener implements View.OnClickListener {
	final ShopManageActivity activity;

	ShopManageAddressListener(ShopManageActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, MyAddressActivity.class);
		activity.context.startActivity(intent);
	}
}
