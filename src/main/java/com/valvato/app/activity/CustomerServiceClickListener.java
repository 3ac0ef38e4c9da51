/*
 * Opens CustomerServiceActivity through the activity's context. The customer screen is not
 * finished, so it stays beneath the new screen.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class CustomerServiceClickListener implements android.view.View.OnClickListener {
	final MyCustomerActivity activity;

	CustomerServiceClickListener(MyCustomerActivity value) {
		this.activity = value;
	}

	@Override
	public final void onClick(final View v) {
		final Intent i = new Intent(this.activity.context,
				CustomerServiceActivity.class);
		this.activity.context.startActivity(i);
	}

}
