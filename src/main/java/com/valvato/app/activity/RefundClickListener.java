/*
 * Click handler on the after-sales progress screen that starts WriteLogisticsActivity. It passes
 * the screen's customerService the same way QueryHandler.openProgress does: as a Serializable
 * under customerService inside the initValues bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shown while the goods wait to be sent back (DYJ): opens the form for the waybill of this
 * after-sales case.
 */
final class RefundClickListener implements View.OnClickListener {
	final CancleOrderStateActivity2 activity;

	RefundClickListener(CancleOrderStateActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, WriteLogisticsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("customerService", activity.customerService);
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
