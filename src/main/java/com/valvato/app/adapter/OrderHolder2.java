/*
 * Caches the icon and four text views of one comment row.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图持有类
 */
final class OrderHolder2 {
	ImageView imageView;

	TextView nameView;
	TextView timeView;
	TextView priceView;
	TextView countView;
}
