/*
 * Holds one order row's looked-up views so OrderAdapter can rebind a recycled row without calling
 * findViewById again.
 */
package com.valvato.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolder {
	TextView titleView;
	TextView priceView;
	TextView paymentView;
	TextView balanceView;
	TextView countView;
	TextView dateView;
	TextView extraLabel;
	TextView extraView;
	LinearLayout extraLayout;
	
	final OrderAdapter adapter;

	OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
