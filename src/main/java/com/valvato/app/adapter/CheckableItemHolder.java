/*
 * Caches one bank-card row's icon, title, subtitle and radio button so CheckableItemAdapter can
 * rebind a recycled view without further lookups.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class CheckableItemHolder {
	TextView titleText;
	TextView subtitleText;
	ImageView icon;
	RadioButton checkBox;
	final CheckableItemAdapter adapter;
	
	CheckableItemHolder(CheckableItemAdapter adapter) {
		this.adapter = adapter;
	}
}
