/*
 * Click handler that closes the activity's region popup through the static
 * AddAddressActivity.dismissPopup helper. It keeps no state of its own.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 关闭地区选择框。
 */
final class PopupCloseListener2 implements View.OnClickListener {

	final AddAddressActivity activity;

	PopupCloseListener2(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddAddressActivity.dismissPopup(activity.popupWindow);
	}
}
