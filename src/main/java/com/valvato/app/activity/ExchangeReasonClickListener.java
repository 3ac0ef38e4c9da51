/*
 * On a tap, returnWay takes the text of exchangeReasonText. That label is then painted in the
 * selected colour and returnReasonText in the plain title colour, so only one option looks chosen.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * Chooses how the goods go back (backway): the chosen option's text is sent.
 */
final class ExchangeReasonClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;

	ExchangeReasonClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The label is read when it is tapped, not when the activity is created.
		activity.returnWay = activity.exchangeReasonText.getText().toString();
		activity.exchangeReasonText.setTextColor(ToastUtils.getColor2(activity, R.color.title_text_select_color));
		activity.returnReasonText.setTextColor(ToastUtils.getColor2(activity, R.color.title_text_color));
	}
}
