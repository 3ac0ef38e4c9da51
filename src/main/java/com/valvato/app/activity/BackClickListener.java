/*
 * Click listener that closes the add-bank-card screen by finishing the activity given to its
 * constructor.
 */
package com.valvato.app.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final AddBankCardActivity activity;

	BackClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
