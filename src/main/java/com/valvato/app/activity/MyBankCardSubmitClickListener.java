/*
 * Click handler that only dismisses MyBankCardActivity's popup window via the static dismissPopup
 * helper, like MyBankCardAddClickListener.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyBankCardSubmitClickListener implements
		android.view.View.OnClickListener {
	final MyBankCardActivity activity;

	MyBankCardSubmitClickListener(MyBankCardActivity mybankcardactivity) {
		activity = mybankcardactivity;
	}

	public final void onClick(View view) {
		MyBankCardActivity.dismissPopup(activity.popupWindow);
	}
}
