/*
 * Click listener that opens the bank-choice popup by passing bankPopup to AddBankCardActivity's
 * static showPopup helper.
 */
package com.valvato.app.activity;

import android.view.View;

final class ChooseBankClickListener implements View.OnClickListener {

	final AddBankCardActivity activity;

	ChooseBankClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AddBankCardActivity.showPopup(activity,
				activity.bankPopup);
	}
}
