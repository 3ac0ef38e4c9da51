/*
 * Submit listener for DebtTransferActivity. Each failed check shows its own toast and stops. Only
 * after every check passes is price stored and submitTransfer called.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * Checks the typed transfer price and sends the transfer: the price must be a positive number no
 * higher than the held debt value, and only one request runs at a time.
 */
final class DebtSubmitClickListener implements View.OnClickListener {

	final DebtTransferActivity activity;

	DebtSubmitClickListener(DebtTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// submitting is set just before sending, and this guard refuses taps while it stays true.
		if (activity.submitting) {
			ToastUtils.showToastRes(activity.context, R.string.error_requesting);
			return;
		}
		String text = activity.valueInput.getText().toString().trim();
		if (StringUtils.isEmpty(text)) {
			ToastUtils.showToastRes(activity.context, R.string.transfer_price_hint);
			return;
		}
		// Example: "0" fails here, while "12.5" passes; with a value of 10 it is then refused by
		// the next check.
		if (!StringUtils.checkNumber(text) || StringUtils.toDouble(text) <= 0) {
			ToastUtils.showToastRes(activity.context, R.string.transfer_price_error);
			return;
		}
		activity.price = StringUtils.toDouble(text);
		if (activity.price > activity.value) {
			ToastUtils.showToastRes(activity.context, R.string.debt_value_error);
			return;
		}
		activity.submitting = true;
		DebtTransferActivity.submitTransfer(activity);
	}
}
