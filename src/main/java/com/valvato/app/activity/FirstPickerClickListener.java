/*
 * Click listener that closes the bank popup by passing bankPopup to AddBankCardActivity's static
 * dismissPopup helper.
 */
package com.valvato.app.activity;

import android.view.View;

final class FirstPickerClickListener implements View.OnClickListener {

	final AddBankCardActivity activity;

	FirstPickerClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AddBankCardActivity.dismissPopup(activity.bankPopup);
	}
}
