/*
 * Item-click handler for the province column of the region picker. It marks the tapped row, stores
 * the province's name and id on the activity as the parent for the next request, and asks for the
 * next level with code 1.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.District;

/**
 * 选中省份：记下省名，按"SHI"请求该省的城市，县列表清空。
 */
final class ProvinceItemListener implements AdapterView.OnItemClickListener {

	final AddAddressActivity activity;

	ProvinceItemListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		District province = activity.provinceList.get(position);
		activity.provinceAdapter.setSelectedPosition(position);
		activity.provinceAdapter.notifyDataSetChanged();
		activity.areaName = province.getName();
		activity.parentId = province.getId();
		// The county list is emptied and pushed to its adapter, so counties from an earlier
		// province are not shown while the new cities load.
		activity.countyList.clear();
		activity.countyAdapter.replaceItems(activity.countyList);
		activity.areaLevel = "SHI";
		AddAddressActivity.requestData(activity, 1);
	}
}
