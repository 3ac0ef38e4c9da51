/*
 * Calls MyAddressActivity's static openAddAddress helper whenever the attached view is clicked,
 * the same as MyAddressRefreshClickListener.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyAddressRetryClickListener
implements android.view.View.OnClickListener
{
	final MyAddressActivity activity;
	
	MyAddressRetryClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onClick(View view) {
		MyAddressActivity.openAddAddress(activity);
	}
}
