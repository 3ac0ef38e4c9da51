package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the row views of one list item so they are looked up once per inflated row instead of on
 * every bind.
 */
final class ListItemHolder {

	final ProductAdapter2 adapter;

	TextView dateText;
	ImageView imageView;
	TextView nameText;
	TextView priceText;
	RelativeLayout container;

	ListItemHolder(ProductAdapter2 productadapter2) {
		adapter = productadapter2;
	}
}
