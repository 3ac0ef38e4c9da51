/*
 * City row click in the address form's area popup: it highlights the row and asks for the
 * counties, using this city's id as the parent.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.District;

/**
 * 选中城市：按"XIAN"请求该市的区县。
 */
final class CityItemListener implements AdapterView.OnItemClickListener {

	final AddAddressActivity activity;

	CityItemListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The city is taken from cityList at the tapped position, so cityList must match what the
		// adapter shows.
		District city = activity.cityList.get(position);
		activity.cityAdapter.setSelectedPosition(position);
		activity.cityAdapter.notifyDataSetChanged();
		activity.parentId = city.getId();
		activity.areaLevel = "XIAN";
		AddAddressActivity.requestData(activity, 1);
	}
}
