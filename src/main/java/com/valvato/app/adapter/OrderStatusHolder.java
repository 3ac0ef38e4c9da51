/*
 * Caches the text views, the two buttons and the status layout of one service row, kept as the
 * row's tag.
 */
package com.valvato.app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 视图持有类
 */
final class OrderStatusHolder {
    RelativeLayout statusLayout;

	TextView countView;
	TextView timeView;
    TextView nameView;
    TextView priceView;
    TextView statusView;

    TextView cancelView;
    TextView actionView;
}
