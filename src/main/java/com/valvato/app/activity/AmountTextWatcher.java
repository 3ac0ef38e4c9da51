/*
 * Recomputes the withdrawal fee on every edit of the amount field. showFee is static so that the
 * card list listener can also call it when the selected card changes.
 */
package com.valvato.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvato.app.model.RechargeRecord;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

/**
 * 提现金额输入: shows the fee for the typed amount. Money goes back free to a card up to what was
 * recharged through it (records, matched on the card number's first 3 and last 4 digits); the rest
 * pays amountKeepProportion of itself. Both come with the withdrawal info.
 */
final class AmountTextWatcher implements TextWatcher {
	final WithdrawalActivity activity;

	AmountTextWatcher(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		showFee(activity);
	}

	static void showFee(WithdrawalActivity activity) {
		try {
			double amount = StringUtils.toDouble(activity.amountEdit.getText().toString());
			double free = 0;
			// With no cards there is nothing to match records against, so free stays 0 and the
			// whole amount is charged.
			if (activity.bankCards.size() > 0) {
				String number = activity.bankCardAdapter.getItemAt(activity.bankCardAdapter.getSelectedPosition()).getNumber();
				for (RechargeRecord record : activity.records) {
					if (WithdrawalActivity.isSameCardNumber(record.getNumber(), number)) {
						free += StringUtils.toDouble(record.getTotalAmount());
					}
				}
			}
			// Example: amount 500, records through this card totalling 300, proportion 0.01 gives
			// (500 - 300) * 0.01 = 2. An amount of 200 gives max(0, -100) = 0.
			double fee = Math.max(0, amount - free) * StringUtils.toDouble(activity.amountKeepProportion);
			activity.feeView.setText(StringUtils.formatMoney(StringUtils.round(fee)) + "元");
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
