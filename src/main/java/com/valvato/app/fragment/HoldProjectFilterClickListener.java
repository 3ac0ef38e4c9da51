/*
 * Handles the filter choice in the hold-project popup. Unless canExit is set, it clears exitFlag
 * and calls requestProjects with 1. In every case it then closes the popup.
 */
package com.valvato.app.fragment;

import android.view.View;

final class HoldProjectFilterClickListener implements View.OnClickListener {
	HoldProjectFilterClickListener(
			HoldProjectFragment paramHoldProjectFragment) {
		holdProjectFragment = paramHoldProjectFragment;
	}

	public final void onClick(View paramView) {
		if (!holdProjectFragment.canExit) {
			holdProjectFragment.exitFlag = false;
			holdProjectFragment.requestProjects(1);
		}
		HoldProjectFragment.dismissPopup(holdProjectFragment.popupWindow);
	}

	final HoldProjectFragment holdProjectFragment;
}
