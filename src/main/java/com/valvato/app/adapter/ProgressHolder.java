/*
 * Caches the four text views and round progress bar of one listing row.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

import com.valvato.app.view.RoundProgressBar;

/**
 * 视图持有类
 */
final class ProgressHolder {
	TextView titleView;
	TextView priceView;
	TextView countView;
	TextView amountView;

	RoundProgressBar progressBar;
}
