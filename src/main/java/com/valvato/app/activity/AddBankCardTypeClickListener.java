package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valvato.app.model.District;

/**
 * @Description: 添加银行卡 - 开户银行 - 开户地列表项点击事件
 */
final class AddBankCardTypeClickListener implements
		OnItemClickListener {
	final AddBankCardActivity activity;

	AddBankCardTypeClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> va, View view,
			int position, long id) {
		// Highlights the tapped province and redraws the list so the mark moves off any earlier
		// row.
		activity.provinceAdapter.setSelectedPosition(position);
		activity.provinceAdapter.notifyDataSetChanged();
		activity.bankListView.setSelected(true);
		District p = activity.provinceAdapter.getItemAt(position);
		// The chosen province id becomes the parent code for the next level, and areaType takes
		// the city level's value that showAreaList compares with, so loadData(2) fills the cities.
		activity.parentAreaCode = p.getId();
		activity.bankName = p.getName();
		activity.areaType = "";
		activity.loadData(2);
	}
}
