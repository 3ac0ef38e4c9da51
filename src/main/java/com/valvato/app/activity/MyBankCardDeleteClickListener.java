/*
 * Keeps bank card deletes from overlapping. While activity.requesting is set, a click only shows a
 * toast; otherwise it marks requesting, dismisses the popup and sends request 2, the code
 * MyBankCardHandler treats as a delete result.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class MyBankCardDeleteClickListener implements
		android.view.View.OnClickListener
{
	final MyBankCardActivity activity;

	MyBankCardDeleteClickListener(
			MyBankCardActivity mybankcardactivity) {
		activity = mybankcardactivity;
	}

	public final void onClick(View view) {
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, 0x7f0a0077);
			return;
		} else {
			MyBankCardActivity.markRequesting(activity);
			MyBankCardActivity.dismissPopup(activity.popupWindow);
			activity.sendRequest(2);
			return;
		}
	}
}
