/*
 * Caches the views of one refund order row so RefundGoodsAdapter looks them up only when the row
 * is first inflated.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {

	final RefundGoodsAdapter adapter;

	TextView titleView;
	TextView subtitleView;
	ImageView thumbView;
	TextView infoView;
	TextView countView;
	TextView extraView;
	ImageView badgeView;
	TextView leftActionView;
	TextView rightActionView;

	GoodsViewHolder(final RefundGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
