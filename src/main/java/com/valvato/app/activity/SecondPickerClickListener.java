/*
 * Click listener that closes the area popup by passing areaPopup to AddBankCardActivity's static
 * dismissPopup helper.
 */
package com.valvato.app.activity;

import android.view.View;

final class SecondPickerClickListener implements View.OnClickListener {

	final AddBankCardActivity activity;

	SecondPickerClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AddBankCardActivity.dismissPopup(activity.areaPopup);
	}
}
