/*
 * Click handler for the address form's area field: it resets the lower area levels and opens the
 * shared selection popup.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 所在地区：打开省市县选择框。省份未加载时先按"SHENG"请求省份；已选的市、县清空，从省份重新选起。
 */
final class AreaClickListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AreaClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cities and counties are cleared on every open, so a stale list never shows under a newly
		// picked province.
		activity.cityList.clear();
		activity.cityAdapter.replaceItems(activity.cityList);
		activity.countyList.clear();
		activity.countyAdapter.replaceItems(activity.countyList);
		if (activity.provinceList.isEmpty()) {
			activity.areaLevel = "SHENG";
			activity.parentId = "";
			AddAddressActivity.requestData(activity, 1);
		}
		AddAddressActivity.showPopup(activity, activity.popupWindow);
	}
}
