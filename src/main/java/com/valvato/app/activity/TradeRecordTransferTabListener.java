/*
 * Click handler for the transfer tab of TradeRecordActivity. It reads and writes the fragment
 * fields shared with the other tab listeners, batches the add, hide and show steps into one
 * transaction, then slides the indicator.
 */
package com.valvato.app.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.fragment.RecordTransferFragment;

/**
 * Third tab (转让): creates the transfer list on first use, hides the other two lists and moves the
 * indicator to slot 2.
 */
final class TradeRecordTransferTabListener implements View.OnClickListener {

	final TradeRecordActivity activity;

	TradeRecordTransferTabListener(TradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// Storing the new fragment on the activity lets the buy and redemption listeners find it
		// and hide it when their tabs are chosen.
		if (activity.transferFragment == null) {
			activity.transferFragment = new RecordTransferFragment();
			transaction.add(R.id.layout_fragment_content, activity.transferFragment);
		}
		if (activity.buyFragment != null) {
			transaction.hide(activity.buyFragment);
		}
		if (activity.redemptionFragment != null) {
			transaction.hide(activity.redemptionFragment);
		}
		transaction.show(activity.transferFragment);
		transaction.commit();
		// commit is asynchronous, so slideIndicator runs before the transfer list is actually on
		// screen.
		activity.slideIndicator(2);
	}
}
