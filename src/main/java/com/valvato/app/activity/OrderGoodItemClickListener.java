/*
 * Opens GoodDetailActivity for the tapped goods row, passing only the good's id as the string "id"
 * inside the "initValues" bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.OrderGoods;

final class OrderGoodItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final OrderDetailActivity activity;

	OrderGoodItemClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int arg2, final long arg3) {
		// arg2 indexes goodsList directly, so the list order must match the adapter's rows.
		OrderGoods l = this.activity.goodsList.get(arg2);
		// 商品详情
		Intent i = new Intent(this.activity.context, GoodDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("id", l.getGoodId());
		i.putExtra("initValues", b);
		this.activity.startActivity(i);
	}

}
