/*
 * Item click listener on the withdrawal card list. It marks the tapped row in the adapter, copies
 * the card's id and number into bankCardId and cardNumber for the request, and reruns the fee.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valvato.app.model.BankCard;

/**
 * 提现 - 银行卡列表项点击: checks the tapped card and takes it for the withdrawal.
 */
final class BankCardItemClickListener implements OnItemClickListener {
	final WithdrawalActivity activity;

	BankCardItemClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.bankCardAdapter.setSelectedPosition(position);
		// Redraws the list so that the check mark moves to the new row.
		activity.bankCardAdapter.notifyDataSetChanged();
		BankCard card = activity.bankCardAdapter.getItemAt(position);
		activity.bankCardId = card.getId();
		activity.cardNumber = card.getNumber();
		// The free part of the fee depends on the card.
		AmountTextWatcher.showFee(activity);
	}
}
