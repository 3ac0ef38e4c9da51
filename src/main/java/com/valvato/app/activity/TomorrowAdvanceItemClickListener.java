/*
 * Opens GoodDetailActivity for the tapped goods row, passing the item's id as the id string inside
 * the initValues bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class TomorrowAdvanceItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final TomorrowAdvanceActivity activity;

	TomorrowAdvanceItemClickListener(TomorrowAdvanceActivity tomorrowadvanceactivity) {
		activity = tomorrowadvanceactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(activity.context, GoodDetailActivity.class);
		Bundle bundle = new Bundle();
		// The clicked position i is passed to the adapter's getItemAt unchanged, with no offset
		// applied.
		bundle.putString("id", activity.goodsAdapter.getItemAt(i).getId());
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}

}
