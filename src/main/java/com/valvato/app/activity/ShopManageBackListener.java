/*
 * Finishes the shop-management activity given at construction when the attached view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class ShopManageBackListener implements View.OnClickListener {
	final ShopManageActivity activity;

	ShopManageBackListener(ShopManageActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
