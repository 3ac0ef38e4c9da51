/*
 * Ends MyAddressActivity by calling its finish() whenever the attached view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyAddressBackClickListener
implements android.view.View.OnClickListener
{
	final MyAddressActivity activity;
	
	MyAddressBackClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
