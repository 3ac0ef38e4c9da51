/*
 * Starts GoodsCartActivity from the shop-management page whenever the attached view is clicked,
 * using the activity's context and passing no extras.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class ShopManageCartListener implements View.OnClickListener {
	final ShopManageActivity activity;

	ShopManageCartListener(ShopManageActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, GoodsCartActivity.class);
		activity.context.startActivity(intent);
	}
}
