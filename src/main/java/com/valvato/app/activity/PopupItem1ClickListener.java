/*
 * Click handler for the first option of the customer service popup. It dismisses the popup before
 * starting CustomerQueryActivity, so the popup is not still showing when the user comes back.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * First choice of the popup: closes it and opens the after-sales progress list.
 */
final class PopupItem1ClickListener implements View.OnClickListener {
	final CustomerServiceActivity activity;

	PopupItem1ClickListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CustomerServiceActivity.dismissPopup(activity.popupWindow);
		activity.startActivity(new Intent(activity, CustomerQueryActivity.class));
	}
}
