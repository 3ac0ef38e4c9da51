/*
 * Keeps address deletes from overlapping. If activity.requesting is set, a click shows a toast and
 * stops; otherwise it marks the activity as requesting, dismisses the popup and sends request 2.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class MyAddressDeleteClickListener implements
		android.view.View.OnClickListener {
	final MyAddressActivity activity;

	MyAddressDeleteClickListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onClick(View view) {
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, 0x7f0a0077);
			return;
		} else {
			MyAddressActivity.markRequesting(activity);
			MyAddressActivity.dismissPopup(activity.popupWindow);
			activity.sendRequest(2);
			return;
		}
	}
}
