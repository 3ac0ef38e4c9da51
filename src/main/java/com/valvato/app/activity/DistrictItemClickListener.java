/*
 * Handles a tap on the district list in the add-bank-card area picker. The tapped row's district
 * id goes into the activity's code field, its name fills bankEdit, and the area popup is closed.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valvato.app.model.District;

/**
 * @Description: 添加银行卡 - 开户地 - 区县列表项点击事件
 */
final class DistrictItemClickListener implements OnItemClickListener {
	final AddBankCardActivity activity;

	DistrictItemClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> va, View view, int position, long id) {
		// The position indexes districtAdapter directly, so the adapter must still hold the list
		// the user tapped.
		District district = activity.districtAdapter.getItemAt(position);
		// The district is the account's location; it is shown in the field that opened the picker.
		activity.code = district.getId();
		activity.bankEdit.setText(district.getName());
		AddBankCardActivity.dismissPopup(activity.areaPopup);
	}
}
