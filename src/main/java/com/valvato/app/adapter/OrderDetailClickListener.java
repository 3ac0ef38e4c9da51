/*
 * Opens OrderDetailActivity for the whole Order captured at bind time. The order goes as a
 * Serializable under "orderGoods" inside a Bundle sent as the "initValues" extra, the same keys
 * CommentDetailClickListener uses for a single item.
 */
package com.valvato.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.OrderDetailActivity;
import com.valvato.app.model.Order;

/**
 * 详情
 */
final class OrderDetailClickListener implements View.OnClickListener {
	private final Order order;
	final OrderAdapter2 owner;

    OrderDetailClickListener(OrderAdapter2 adapter, Order order) {
    	owner = adapter;
    	this.order = order;
    }
    
    @Override
    public void onClick(View v) {
    	Intent mIntent = new Intent(owner.context, OrderDetailActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("orderGoods", order); //传递订单
		mIntent.putExtra("initValues", mBundle);
		owner.context.startActivity(mIntent);
    }
}
