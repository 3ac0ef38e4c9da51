/*
 * Click handler that only dismisses MyAddressActivity's popup window via the static dismissPopup
 * helper, like MyAddressAddClickListener.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyAddressSubmitClickListener implements
		android.view.View.OnClickListener {
	final MyAddressActivity activity;

	MyAddressSubmitClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onClick(View view) {
		MyAddressActivity.dismissPopup(activity.popupWindow);
	}
}
