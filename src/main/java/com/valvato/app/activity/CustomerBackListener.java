/*
 * Finishes the customer activity when the bound back view is clicked, returning to the previous
 * screen.
 */
package com.valvato.app.activity;

import android.view.View;

final class CustomerBackListener implements android.view.View.OnClickListener {
	final MyCustomerActivity activity;

	CustomerBackListener(MyCustomerActivity value) {
		this.activity = value;
	}

	/**
	 * 返回键
	 */
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

}
