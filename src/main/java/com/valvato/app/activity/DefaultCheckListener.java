/*
 * Keeps the address form's default flag in two forms: a boolean for the screen and the YesNo
 * constant name as a string.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;

import com.valvato.app.enums.YesNo;

/**
 * 设为默认地址：S是，F否。
 */
final class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AddAddressActivity activity;

	DefaultCheckListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.defaultChecked = isChecked;
		// Both fields change together, so they never disagree after a toggle.
		activity.isDefault = isChecked ? YesNo.S.name() : YesNo.F.name();
	}
}
