/*
 * Implements AdapterView's item-click callback for MyAddressActivity, keeping a reference to the
 * activity given to its constructor.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

final class MyAddressItemClickListener
implements AdapterView.OnItemClickListener
{
	final MyAddressActivity activity;
	
	MyAddressItemClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view,
			int i, long l) {
	}
}
