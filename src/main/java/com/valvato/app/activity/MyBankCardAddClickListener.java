/*
 * Click handler that only dismisses MyBankCardActivity's popup window via the activity's static
 * dismissPopup helper.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyBankCardAddClickListener implements
		android.view.View.OnClickListener
{
	final MyBankCardActivity activity;

	MyBankCardAddClickListener(
			MyBankCardActivity mybankcardactivity) {
		activity = mybankcardactivity;
	}

	public final void onClick(View view) {
		MyBankCardActivity.dismissPopup(activity.popupWindow);
	}
}
