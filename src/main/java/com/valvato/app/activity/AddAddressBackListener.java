/*
 * Finishes the add-address activity given at construction whenever the attached back view is
 * clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class AddAddressBackListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressBackListener(AddAddressActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
