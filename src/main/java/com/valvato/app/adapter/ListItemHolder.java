/*
 * Caches one goods row's image, name, price, quantity and container views for ProductAdapter2; the
 * byte constructor ignores its argument and only delegates to the private one.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ListView项目的内容
 */
final class ListItemHolder {
	ImageView imageView;
	TextView nameText;
	TextView priceText;
	TextView dateText;
	RelativeLayout container;

	final ProductAdapter2 owner;
	private ListItemHolder(ProductAdapter2 productAdapter) {
		this.owner = productAdapter;
	}

	ListItemHolder(ProductAdapter2 productAdapter, byte marker) {
		this(productAdapter);
	}
}
