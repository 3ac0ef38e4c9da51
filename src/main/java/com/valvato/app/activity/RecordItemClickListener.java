/*
 * Item-click handler for after-sales rows. It reuses QueryHandler.openProgress, so a row tap and
 * message 12 open the same screen with the same extras.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an after-sales row opens its progress.
 */
final class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final CustomerQueryActivity activity;

	RecordItemClickListener(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QueryHandler.openProgress(activity, activity.refundList.get(position));
	}
}
