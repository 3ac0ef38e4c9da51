/*
 * Opens CancleOrderStateActivity with the current orderInfo serialized under "orderGoods" in the
 * "initValues" bundle. Unlike the cancel-reason path, the order detail screen stays open beneath
 * it.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OrderStateClickListener implements android.view.View.OnClickListener {
	final OrderDetailActivity activity;
	
	OrderStateClickListener(OrderDetailActivity value) {
		this.activity = value;
	}

	/**
	 * 取消订单状态
	 */
	@Override
	public final void onClick(final View v) {
		// 取消订单状态跳转
		Intent i = new Intent(this.activity.context,
				CancleOrderStateActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("orderGoods", this.activity.orderInfo);
		i.putExtra("initValues", b);
		this.activity.startActivity(i);
	}

}
