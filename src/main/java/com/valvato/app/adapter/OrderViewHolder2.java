/*
 * Caches one order row's name, amount and date views, plus the adapter that built it.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

final class OrderViewHolder2 {

	final OrderListAdapter2 adapter;

	TextView dateText;
	TextView nameText;
	TextView priceText;

	OrderViewHolder2(OrderListAdapter2 orderlistadapter2) {
		adapter = orderlistadapter2;
	}
}
