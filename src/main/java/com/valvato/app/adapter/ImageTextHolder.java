/*
 * Holds the title, subtitle, price and icon views for one row, along with the NoticeAdapter2
 * passed to its constructor.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	TextView titleText;
	TextView subtitleText;
	TextView priceText;
	ImageView icon;
	final NoticeAdapter2 adapter;
	
	ImageTextHolder(NoticeAdapter2 adapter) {
		this.adapter = adapter;
	}
}
