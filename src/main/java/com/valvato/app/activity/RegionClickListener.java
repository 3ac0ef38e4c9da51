/*
 * Each click clears cities and districts and then opens the area popup. When no provinces are held
 * yet, it first sets areaType to "SHENG" and calls loadData(2).
 */
package com.valvato.app.activity;

import android.view.View;

final class RegionClickListener implements View.OnClickListener {

	final AddBankCardActivity activity;

	RegionClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cities.clear();
		activity.districts.clear();
		if (activity.provinces.size() > 0) {
			AddBankCardActivity.showPopup(activity,
					activity.areaPopup);
		} else {
			activity.areaType = "SHENG";
			activity.loadData(2);
			AddBankCardActivity.showPopup(activity,
					activity.areaPopup);
		}
	}
}
