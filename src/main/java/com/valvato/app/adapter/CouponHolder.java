/*
 * Caches the views of one coupon row so CouponAdapter can rebind a recycled view without repeated
 * lookups.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CouponHolder {
	ImageView image;
	TextView discountText;
	TextView titleText;
	TextView priceText;
	TextView originalPriceText;
	final CouponAdapter adapter;
	
	CouponHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
