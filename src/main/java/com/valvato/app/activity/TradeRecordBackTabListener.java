/*
 * Click handler for the first trade-record tab. In one fragment transaction it creates the buy
 * fragment if needed, hides the other two fragments and shows the buy fragment. It then moves the
 * indicator.
 */
package com.valvato.app.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.fragment.RecordBuyFragment;

/**
 * First tab (投资): shows the buy records, hides the other two lists and moves the indicator to
 * slot 0.
 */
final class TradeRecordBackTabListener implements View.OnClickListener {

	final TradeRecordActivity activity;

	TradeRecordBackTabListener(TradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// The buy fragment is created and added to layout_fragment_content only once. Later taps
		// reuse the same instance.
		if (activity.buyFragment == null) {
			activity.buyFragment = new RecordBuyFragment();
			transaction.add(R.id.layout_fragment_content, activity.buyFragment);
		}
		// The null checks skip the other fragments until they have been created.
		if (activity.redemptionFragment != null) {
			transaction.hide(activity.redemptionFragment);
		}
		if (activity.transferFragment != null) {
			transaction.hide(activity.transferFragment);
		}
		transaction.show(activity.buyFragment);
		transaction.commit();
		activity.slideIndicator(0);
	}
}
