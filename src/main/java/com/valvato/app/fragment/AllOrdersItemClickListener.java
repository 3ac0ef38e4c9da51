/*
 * Opens the goods detail screen when a row of the order list is tapped. It reads the tapped order
 * from the fragment's adapter and passes the id of its first goods item as "id" in a bundle stored
 * under "initValues".
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;
import com.valvato.app.model.OrderGoods;

final class AllOrdersItemClickListener implements
		AdapterView.OnItemClickListener {
	AllOrdersItemClickListener(AllOrdersFragment paramAllOrdersFragment) {
		allOrdersFragment = paramAllOrdersFragment;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Intent localIntent = new Intent(allOrdersFragment.context,
				GoodDetailActivity.class);
		Bundle localBundle = new Bundle();
		// Only the first goods entry of the order is read, so the order must hold at least one
		// entry, or get(0) throws.
		localBundle.putString("id",
				((OrderGoods) allOrdersFragment.orderAdapter
						.getOrder(paramInt).getGoods().get(0)).getGoodId());
		localIntent.putExtra("initValues", localBundle);
		allOrdersFragment.context.startActivity(localIntent);
	}

	final AllOrdersFragment allOrdersFragment;
}
