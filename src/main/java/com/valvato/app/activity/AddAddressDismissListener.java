/*
 * Runs when a popup window closes. It puts the activity window back to full opacity and clears the
 * selected row in both the province and city adapters.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class AddAddressDismissListener implements PopupWindow.OnDismissListener {

	final AddAddressActivity activity;

	AddAddressDismissListener(AddAddressActivity loi) {
		activity = loi;
	}

	@Override
	public final void onDismiss() {

		WindowManager.LayoutParams layoutParams = activity.getWindow()
				.getAttributes();
		layoutParams.alpha = 1.0f;
		activity.getWindow().setAttributes(layoutParams);

		activity.provinceAdapter.setSelectedPosition(-1);
		activity.cityAdapter.setSelectedPosition(-1);
	}
}
