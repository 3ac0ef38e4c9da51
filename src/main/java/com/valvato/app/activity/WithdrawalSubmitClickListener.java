/*
 * Checks and starts a withdrawal, using the activity's requesting field as a one-at-a-time flag.
 * Each failed check shows a toast and clears the flag. The chosen card's id and number, the amount
 * and the password are written to activity fields, which requestWithdrawal then reads.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.model.BankCard;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 提现按钮: checks the card, the amount and the pay password, then sends the withdrawal.
 */
final class WithdrawalSubmitClickListener implements OnClickListener {
	final WithdrawalActivity activity;

	WithdrawalSubmitClickListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A second tap while a request is in flight is refused here without touching the flag.
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.not_click_too_fast);
			return;
		}
		activity.requesting = true;
		if (activity.bankCards == null || activity.bankCards.size() == 0) {
			ToastUtils.showToastRes(activity.context, R.string.no_withdrawal_bank);
			activity.requesting = false;
			return;
		}
		// The checked row is the card, row 0 until another is tapped.
		BankCard card = activity.bankCardAdapter.getItemAt(activity.bankCardAdapter.getSelectedPosition());
		activity.bankCardId = card.getId();
		activity.cardNumber = card.getNumber();
		activity.amount = StringUtils.toDouble(activity.amountEdit.getText().toString());
		double min = StringUtils.toDouble(activity.minAmount);
		double max = StringUtils.toDouble(activity.maxAmount);
		// A max of 0 turns off the upper bound. E.g. min 100, max 0: 50 fails and 5000 passes this
		// check.
		if (activity.amount <= 0 || activity.amount < min || (max > 0 && activity.amount > max)) {
			ToastUtils.showToast(activity.context, "提现金额不能低于" + StringUtils.formatMoney(min) + "元，不能高于" + StringUtils.formatMoney(max) + "元");
			activity.requesting = false;
			return;
		}
		// Checked after the limits, so with a balance of 300 an amount of 500 stops here even when
		// it lies between min and max.
		if (activity.amount > StringUtils.toDouble(activity.balance)) {
			ToastUtils.showToast(activity.context, "提现金额不能大于可用余额");
			activity.requesting = false;
			return;
		}
		activity.password = activity.passwordEdit.getText().toString();
		if (StringUtils.isEmpty(activity.password)) {
			ToastUtils.showToastRes(activity.context, R.string.no_withdrawal_password);
			activity.requesting = false;
			return;
		}
		// requesting stays true; handleWithdrawalResult or the callback's failure clears it.
		WithdrawalActivity.requestWithdrawal(activity);
	}
}
