/*
 * Checks the add-bank-card form on click and calls loadData(3) only when every check passes. The
 * activity's submitting flag stops a second tap from starting another submission while one is
 * pending.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class SubmitBankCardClickListener implements View.OnClickListener {

	final AddBankCardActivity activity;

	SubmitBankCardClickListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A tap while submitting is true only shows a toast; nothing is checked again.
		if (activity.submitting) {
			ToastUtils.showToastRes(activity.context,
					R.string.app_tips_submitting);
		} else {
			// Set before validation and cleared again in each failing branch, so only the
			// loadData(3) path leaves it true.
			activity.submitting = true;

			// Checks run in this order: bank chosen, card number present, card number format,
			// region code, subbranch. The first failure shows its toast and stops; card number and
			// subbranch are copied onto the activity before their checks.
			if (StringUtils.isEmpty(activity.bankId)) {
				ToastUtils.showToastRes(
						activity.context,
						R.string.app_tips_choose_bank);
				activity.submitting = false;
			} else {
				// 卡号
				activity.cardNumber = activity.cardNumberEdit
						.getText().toString();
				if (StringUtils
						.isEmpty(activity.cardNumber)) {
					ToastUtils
							.showToastRes(
									activity.context,
									R.string.app_tips_input_bank_number);
					activity.submitting = false;
				} else if (!StringUtils
						.isBankCardNumber(activity.cardNumber)) {
					ToastUtils
							.showToastRes(
									activity.context,
									R.string.app_tips_bank_number_format_error);
					activity.submitting = false;
				} else {
					// 地区
					if (StringUtils.isEmpty(activity.code)) {
						ToastUtils
								.showToastRes(
										activity.context,
										R.string.app_tips_choose_sub_bank_location);
						activity.submitting = false;
					} else {
						// 支行
						activity.subbranch = activity.subbranchEdit
								.getText().toString();
						if (StringUtils
								.isEmpty(activity.subbranch)) {
							ToastUtils
									.showToastRes(
											activity.context,
											R.string.app_tips_input_sub_bank);
							activity.submitting = false;
						} else {
							activity.loadData(3);
						}
					}
				}
			}
		}
	}
}
