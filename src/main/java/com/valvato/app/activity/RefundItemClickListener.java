/*
 * Item-click handler for the returnable goods list of CustomerServiceActivity. Only the row's good
 * id is sent, as a string under id inside initValues. The position indexes refundGoods directly,
 * so the list and the adapter rows must stay in the same order.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a returnable goods row opens that goods' detail page, as the order lists do.
 */
final class RefundItemClickListener implements AdapterView.OnItemClickListener {
	final CustomerServiceActivity activity;

	RefundItemClickListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GoodDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", activity.refundGoods.get(position).getGoodId());
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
