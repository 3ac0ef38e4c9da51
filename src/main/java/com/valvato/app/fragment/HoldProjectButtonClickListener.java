/*
 * On click, closes the hold-project fragment's popup window through the fragment's static
 * dismissPopup helper, without touching any request state.
 */
package com.valvato.app.fragment;

import android.view.View;

final class HoldProjectButtonClickListener implements View.OnClickListener {
	HoldProjectButtonClickListener(
			HoldProjectFragment paramHoldProjectFragment) {
		holdProjectFragment = paramHoldProjectFragment;
	}

	public final void onClick(View paramView) {
		HoldProjectFragment.dismissPopup(holdProjectFragment.popupWindow);
	}

	final HoldProjectFragment holdProjectFragment;
}
