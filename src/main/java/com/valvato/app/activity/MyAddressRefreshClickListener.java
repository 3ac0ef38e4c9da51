/*
 * Calls MyAddressActivity's static openAddAddress helper with the activity whenever the attached
 * view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyAddressRefreshClickListener
implements android.view.View.OnClickListener
{
	final MyAddressActivity activity;
	
	MyAddressRefreshClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onClick(View view) {
		MyAddressActivity.openAddAddress(activity);
	}
}
