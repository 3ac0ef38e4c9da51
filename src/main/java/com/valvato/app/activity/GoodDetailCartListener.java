/*
 * Cart button handler. Without a user id the tap redirects to login; otherwise it stores
 * colorView's text as the quantity and calls addToCart.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.StringUtils;

/**
 * 商品详情页面购物车按钮的点击监听器
 * 
 * 
 */

final class GoodDetailCartListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailCartListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.userId)) {
			activity.redirectToLogin();
		} else {
			// quantity is set first, so it is current when addToCart runs.
			activity.quantity = activity.colorView.getText().toString();
			activity.addToCart();
		}
	}

}
