/*
 * Holds one order row's name, status, address, phone and action views together with the
 * OrderListAdapter that created it; the byte constructor only delegates.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

/**
 * ListView订单项目的视图
 */
final class OrderListHolder {
    TextView nameView;
    TextView statusView;
    TextView addressView;
    TextView phoneView;
    TextView actionButton;
	final OrderListAdapter owner;
	private OrderListHolder(OrderListAdapter orderListAdapter) {
		this.owner = orderListAdapter;
	}

	OrderListHolder(OrderListAdapter orderListAdapter, byte marker) {
		this(orderListAdapter);
	}
}
