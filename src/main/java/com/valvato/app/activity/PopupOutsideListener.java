/*
 * Click handler that closes the add-address region popup through AddAddressActivity.dismissPopup.
 * It does the same as PopupCloseListener2.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 地区选择框的关闭图标：关闭选择框。
 */
final class PopupOutsideListener implements View.OnClickListener {

	final AddAddressActivity activity;

	PopupOutsideListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddAddressActivity.dismissPopup(activity.popupWindow);
	}
}
