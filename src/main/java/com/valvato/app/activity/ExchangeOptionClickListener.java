/*
 * Marks exchange as the chosen service. serviceType takes the value of customerService.getHh(),
 * the exchange label turns to the selected colour, and the return label goes back to the plain
 * title colour.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * Chooses exchange (换货) as the service: the text the goods line offered it under is sent as serviceType.
 */
final class ExchangeOptionClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;

	ExchangeOptionClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.serviceType = activity.customerService.getHh();
		activity.exchangeTypeText.setTextColor(ToastUtils.getColor2(activity, R.color.title_text_select_color));
		activity.returnTypeText.setTextColor(ToastUtils.getColor2(activity, R.color.title_text_color));
	}
}
