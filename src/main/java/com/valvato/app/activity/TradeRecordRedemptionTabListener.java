/*
 * Click handler for the redemption tab of TradeRecordActivity. It works on the fragment fields
 * that the activity shares with the other tab listeners, collects all fragment changes into one
 * transaction, and then slides the indicator.
 */
package com.valvato.app.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.fragment.RecordRedemptionFragment;

/**
 * Second tab (回款): creates the redemption list on first use, hides the other two lists and moves
 * the indicator to slot 1.
 */
final class TradeRecordRedemptionTabListener implements View.OnClickListener {

	final TradeRecordActivity activity;

	TradeRecordRedemptionTabListener(TradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// The new fragment is stored back on the activity, so later clicks on any tab hide or show
		// it instead of adding a second copy.
		if (activity.redemptionFragment == null) {
			activity.redemptionFragment = new RecordRedemptionFragment();
			transaction.add(R.id.layout_fragment_content, activity.redemptionFragment);
		}
		if (activity.buyFragment != null) {
			transaction.hide(activity.buyFragment);
		}
		if (activity.transferFragment != null) {
			transaction.hide(activity.transferFragment);
		}
		transaction.show(activity.redemptionFragment);
		transaction.commit();
		// commit only schedules the transaction, so the indicator starts moving before the
		// fragment swap has run.
		activity.slideIndicator(1);
	}
}
