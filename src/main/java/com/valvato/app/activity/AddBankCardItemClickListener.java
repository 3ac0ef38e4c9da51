/*
 * Handles a tap on a row of the bank list in the activity's popup. It closes the popup, copies the
 * tapped bank's name into areaEdit and keeps the bank's id in bankId.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valvato.app.model.BankCard;

/**
 * @Description: 添加银行卡 - 开户行列表项点击事件
 */
final class AddBankCardItemClickListener implements
		OnItemClickListener {
	final AddBankCardActivity activity;

	AddBankCardItemClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> va, View view,
			int position, long id) {
		AddBankCardActivity.dismissPopup(activity.bankPopup);
		// The position indexes bankAdapter directly, so the adapter's item order must match the
		// rows the list shows.
		BankCard bank = activity.bankAdapter.itemAt(position);
		activity.areaEdit.setText(bank.getName());
		activity.bankId = bank.getId();
	}
}
