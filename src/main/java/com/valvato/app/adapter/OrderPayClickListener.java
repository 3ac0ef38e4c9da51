package com.valvato.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.OrderPayOnlineActivity;
import com.valvato.app.model.Order;
import com.valvato.app.utils.StringUtils;

/**
 * 立即付款
 */
final class OrderPayClickListener implements View.OnClickListener {
	private final Order order;
	final OrderAdapter2 owner;

    OrderPayClickListener(OrderAdapter2 adapter, Order order) {
    	owner = adapter;
    	this.order = order;
    }
    
    @Override
    public void onClick(View v) {
    	// The values are read when tapped, not at bind time, so they reflect the Order object's
    	// state at that moment.
    	String couponCode = StringUtils.valueOf(order.getCouponCode());
		Double priceDouble = StringUtils.toDouble(order.getDiscountAmount());
		// This is formatted with the same calls OrderAdapter2 uses for the row total, so the
		// payment screen receives the same figure the row displays.
		String money = StringUtils.formatMoney(priceDouble);

		Intent mIntent = new Intent(owner.context, OrderPayOnlineActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("totalMoney", money);
		mBundle.putString("orderId", couponCode);
		mIntent.putExtra("initValues", mBundle);
		owner.context.startActivity(mIntent);
    }
}
