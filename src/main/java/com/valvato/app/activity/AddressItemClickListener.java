/*
 * Handles a tap on a county row of the address picker. It stores the county's id as the activity's
 * area code and builds the area text from areaName, the matching city name and the county name. It
 * then writes that text to areaInput and closes the popup.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.District;

final class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AddAddressActivity activity;

	AddressItemClickListener(AddAddressActivity value) {
		this.activity = value;
	}

	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int arg2, final long arg3) {
		// arg2 is the tapped row position and is used directly as an index into countyList, so
		// that list must match the adapter's row order.
		District district = this.activity.countyList.get(arg2);
		this.activity.areaCode = district.getId();

		String cityName = "";
		// The loop does not stop at the first match, so the last city whose id equals parentId
		// wins; with no match the city part is empty, giving areaName + "" + county name.
		for (District city : this.activity.cityList) {
			if (city.getId().equals(this.activity.parentId)) {
				cityName = city.getName();
			}
		}
		this.activity.areaInput.setText(this.activity.areaName + cityName + district.getName());
		AddAddressActivity.dismissPopup(this.activity.popupWindow);
	}

}
