/*
 * Starts UserCommentActivity from the shop-management page on each click, through the activity's
 * context and with an intent that carries no extras.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class ShopManageCommentListener implements View.OnClickListener {
	final ShopManageActivity activity;

	ShopManageCommentListener(ShopManageActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,
				UserCommentActivity.class);
		activity.context.startActivity(intent);
	}
}
