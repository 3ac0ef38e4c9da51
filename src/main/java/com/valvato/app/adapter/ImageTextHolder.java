package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one image-and-text row, cached so a recycled row skips its lookups.
 */
final class ImageTextHolder {
	TextView titleText;
	TextView subtitleText;
	TextView priceText;
	ImageView icon;
	final ImageTextAdapter adapter;
	
	ImageTextHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}
}
