/*
 * Caches the icon, four text views and image grid of one comment row, stored as the row's tag.
 */
package com.valvato.app.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图持有类
 */
final class GoodsGroupHolder {
    ImageView imageView;
    TextView nameView;
    TextView timeView;
    TextView priceView;
    TextView countView;
	GridView goodsGrid;
}
