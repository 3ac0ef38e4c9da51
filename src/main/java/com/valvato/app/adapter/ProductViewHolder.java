/*
 * Caches the views of one cart row, including the quantity editor, the selection box and the add,
 * reduce and delete controls, so ProductAdapter rebinds recycled rows without new lookups.
 */
package com.valvato.app.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ProductViewHolder {

	ImageView imageView;
	TextView titleView;
	TextView priceView;
	TextView totalView;
	TextView quantityLabel;
	TextView deleteView;
	EditText quantityEdit;
	CheckBox selectBox;
	Button increaseButton;
	Button decreaseButton;
	RelativeLayout rowLayout;
	
	final ProductAdapter adapter;
	
	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
