/*
 * Acts on the cancel button according to orderStatus. "DQR" runs the order action with code 114
 * directly. "CG" opens CancleOrderReasonActivity with the order info unless deliveryStatus is
 * "YWC", in which case nothing happens. Any other status is ignored.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OrderCancelClickListener implements android.view.View.OnClickListener {
	final OrderDetailActivity activity;

	OrderCancelClickListener(OrderDetailActivity value) {
		this.activity = value;
	}

	/**
	 * 订单取消
	 */
	@Override
	public final void onClick(final View v) {

		if ("DQR".equals(this.activity.orderStatus)) {
			// 取消订单
			this.activity.submitOrderAction(114);
		} else if ("CG".equals(this.activity.orderStatus)) {

			if ("YWC".equals(this.activity.deliveryStatus)) {

			} else {
				// 填写取消原因
				Intent i = new Intent(this.activity.context,
						CancleOrderReasonActivity.class);
				Bundle b = new Bundle();
				// The order info travels serialized under "orderGoods" inside a Bundle stored as
				// the "initValues" extra.
				b.putSerializable("orderGoods", this.activity.orderInfo);
				i.putExtra("initValues", b);
				this.activity.startActivity(i);
				// This screen finishes after launching the reason screen, so Back from there does
				// not return here.
				this.activity.finish();
			}
		}
	}

}
