/*
 * Opens CustomerQueryActivity through the activity's context. The customer screen is not finished,
 * so it stays beneath the new screen.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

final class CustomerQueryClickListener implements android.view.View.OnClickListener {
	final MyCustomerActivity activity;

	CustomerQueryClickListener(MyCustomerActivity value) {
		this.activity = value;
	}

	@Override
	public final void onClick(final View v) {
		final Intent i = new Intent(this.activity.context,
				CustomerQueryActivity.class);
		this.activity.context.startActivity(i);
	}

}
