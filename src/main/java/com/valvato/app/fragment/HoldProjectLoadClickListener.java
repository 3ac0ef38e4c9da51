/*
 * Confirms the exit choice in the popup. A tap while requesting is set only shows an error toast.
 * Otherwise it marks the fragment as requesting, sets exitFlag, closes the popup and calls
 * requestProjects with 1.
 */
package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

final class HoldProjectLoadClickListener implements View.OnClickListener {
	HoldProjectLoadClickListener(
			HoldProjectFragment paramHoldProjectFragment) {
		holdProjectFragment = paramHoldProjectFragment;
	}

	public final void onClick(View paramView) {
		if (holdProjectFragment.requesting) {
			ToastUtils.showToastRes(holdProjectFragment.context,
					R.string.error_requesting);
			return;
		}
		HoldProjectFragment.startRequesting(holdProjectFragment);
		holdProjectFragment.exitFlag = true;
		HoldProjectFragment.dismissPopup(holdProjectFragment.popupWindow);
		holdProjectFragment.requestProjects(1);
	}

	final HoldProjectFragment holdProjectFragment;
}
