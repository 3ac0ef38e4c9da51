/*
 * Click handler for SelectAddressActivity that starts AddAddressActivity from the activity's
 * context with a plain Intent; nothing finishes the selection screen, so it stays underneath.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开添加地址页面
 */
final class AddAddressOpenListener implements OnClickListener {
	final SelectAddressActivity activity;
	
	AddAddressOpenListener(SelectAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, AddAddressActivity.class);
		activity.context.startActivity(intent);
	}
}
