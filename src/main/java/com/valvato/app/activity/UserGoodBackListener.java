/*
 * Click listener that calls finish on the UserGoodOrdersActivity it was given.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the orders screen.
 */
final class UserGoodBackListener implements View.OnClickListener {
	final UserGoodOrdersActivity activity;

	UserGoodBackListener(UserGoodOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
