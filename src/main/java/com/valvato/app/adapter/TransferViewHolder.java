/*
 * Holds one debt row's looked-up views, including the transfer layout and its label, so
 * TransferAdapter can rebind a recycled row directly.
 */
package com.valvato.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class TransferViewHolder {
	TextView titleView;
	TextView priceView;
	TextView amountView;
	TextView feeView;
	TextView totalView;
	TextView progressView;
	TextView dateView;
	LinearLayout transferLayout;
	TextView transferButton;
	
	final TransferAdapter adapter;

	TransferViewHolder(TransferAdapter adapter) {
		this.adapter = adapter;
	}
}
