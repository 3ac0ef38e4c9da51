package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.District;

/**
 * Appends the tapped district to the address text and records its id.
 */
final class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AddAddressActivity activity;

	AddressItemClickListener(AddAddressActivity value) {
		this.activity = value;
	}

	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int arg2, final long arg3) {
		// The districts are refreshed before getDistrict(arg2) is read, so the position is looked
		// up in the refreshed list.
		this.activity.refreshDistricts(this.activity.districtLevel);
		District district = this.activity.districtList.getDistrict(arg2);
		this.activity.districtId = district.getId();

		// Names are joined with no separator as the user goes down each level.
		this.activity.address = this.activity.address + district.getName();
		this.activity.addressText.setText(this.activity.address);
	}

}
