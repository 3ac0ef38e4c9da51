/*
 * Holds the four text views of an asset_item row, found once, plus the owning adapter.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

final class ProductDetailViewHolder {

	final ProductDetailAdapter adapter;
	TextView dateText;
	TextView nameText;
	TextView otherText;
	TextView valueText;

	ProductDetailViewHolder(ProductDetailAdapter productdetailadapter) {
		adapter = productdetailadapter;
	}
}
