/*
 * Shows tabLayoutThree and hides the other three. Then it calls moveCursor with the same 1-based
 * tab number, 3.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Tab 3 of the order demo: shows its page, hides the others and moves the cursor under it.
 */
final class OrderDemoTabThreeListener implements View.OnClickListener {
	final OrderDemoActivity activity;

	OrderDemoTabThreeListener(OrderDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		View[] pages = {activity.tabLayoutOne, activity.tabLayoutTwo, activity.tabLayoutThree, activity.tabLayoutFour};
		for (int i = 0; i < pages.length; i++) {
			// i == 3 - 1 turns the 1-based tab 3 into array index 2, so the array order must match
			// the tab order.
			pages[i].setVisibility(i == 3 - 1 ? View.VISIBLE : View.GONE);
		}
		activity.moveCursor(3);
	}
}
