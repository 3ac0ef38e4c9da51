/*
 * Click handler that only dismisses MyAddressActivity's popup window through the activity's static
 * dismissPopup helper.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyAddressAddClickListener
		implements android.view.View.OnClickListener {
	final MyAddressActivity activity;

	MyAddressAddClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onClick(View view) {
		MyAddressActivity.dismissPopup(activity.popupWindow);
	}
}
