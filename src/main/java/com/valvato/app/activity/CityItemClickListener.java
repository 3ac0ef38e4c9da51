/*
 * City row click in the bank card area picker: it marks the row and asks for that city's
 * districts.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valvato.app.model.District;

/**
 * @Description: 添加银行卡 - 开户地 - 城市列表项点击事件
 */
final class CityItemClickListener implements OnItemClickListener {
	final AddBankCardActivity activity;

	CityItemClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> va, View view, int position, long id) {
		activity.cityAdapter.setSelectedPosition(position);
		activity.cityAdapter.notifyDataSetChanged();
		District city = activity.cityAdapter.getItemAt(position);
		// The chosen city is the parent of the districts that loadData(2) asks for next.
		activity.parentAreaCode = city.getId();
		// areaType and parentAreaCode are both set before loadData(2) is called, so the request is
		// made for this city at the XIAN level.
		activity.areaType = "XIAN";
		activity.loadData(2);
	}
}
