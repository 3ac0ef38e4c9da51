/*
 * Caches one order row's text, image and three action views so getView can reuse them through the
 * tag; the byte constructor ignores its argument and only delegates to the private one.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单项视图
 */
final class OrderHolder {
	TextView descView;
	TextView titleView;
	ImageView photoView;
	TextView priceView;
	TextView priceSignView;
	TextView quantityView;

	TextView commentButton;
	TextView actionButton;
	TextView secondActionButton;

	final OrderAdapter2 owner;
	private OrderHolder(OrderAdapter2 orderAdapter) {
		this.owner = orderAdapter;
	}

	OrderHolder(OrderAdapter2 orderAdapter, byte marker) {
		this(orderAdapter);
	}
}
