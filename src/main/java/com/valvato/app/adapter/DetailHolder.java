/*
 * Holds one detail row's four text views, cached as the row's tag.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

/**
 * 视图持有类
 */
final class DetailHolder {
	TextView nameView;
	TextView priceView;
	TextView dateView;
	TextView remarkView;
}
