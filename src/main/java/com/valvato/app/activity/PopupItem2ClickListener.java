/*
 * Click handler for the second option of the customer service popup. It only dismisses the
 * activity's popupWindow through the static helper and starts nothing.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Second choice of the popup: closes it.
 */
final class PopupItem2ClickListener implements View.OnClickListener {
	final CustomerServiceActivity activity;

	PopupItem2ClickListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CustomerServiceActivity.dismissPopup(activity.popupWindow);
	}
}
