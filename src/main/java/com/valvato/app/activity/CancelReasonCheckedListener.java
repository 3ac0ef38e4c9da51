/*
 * Records the picked cancel reason. Each of the nine radio ids maps to one entry of
 * activity.reasonOptions, stored as cancelReason, which CancelReasonSubmitListener checks before
 * calling cancelOrder.
 */
package com.valvato.app.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.valvato.app.R;

final class CancelReasonCheckedListener implements OnCheckedChangeListener {
	final CancleOrderReasonActivity activity;

	CancelReasonCheckedListener(CancleOrderReasonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The ids map to indexes 0 through 8 in the order listed. reasonOptions therefore needs at
		// least nine entries, in the same order as the radio buttons. An unlisted id leaves
		// cancelReason unchanged.
		switch (checkedId) {
		case R.id.reason_no_enough:
			activity.cancelReason=activity.reasonOptions[0];
			break;
		case R.id.reason_error_product:
			activity.cancelReason=activity.reasonOptions[1];
			break;
		case R.id.reason_size_not_suit:
			activity.cancelReason=activity.reasonOptions[2];
			break;
		case R.id.reason_changed_plan:
			activity.cancelReason=activity.reasonOptions[3];
			break;
		case R.id.reason_order_error:
			activity.cancelReason=activity.reasonOptions[4];
			break;
		case R.id.reason_not_ship:
			activity.cancelReason=activity.reasonOptions[5];
			break;
		case R.id.reason_star_is_delete:
			activity.cancelReason=activity.reasonOptions[6];
			break;
		case R.id.reason_other:
			activity.cancelReason=activity.reasonOptions[7];
			break;
		case R.id.reason_cancel_error:
			activity.cancelReason=activity.reasonOptions[8];
			break;
		}
	}
}
