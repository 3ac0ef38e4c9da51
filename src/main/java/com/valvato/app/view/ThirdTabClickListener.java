/*
 * Hands a tap on this tab to the main activity's selectTab with index 1, which does the fragment
 * switch and the visuals. The controller is used only to reach that activity.
 */
package com.valvato.app.view;

import android.view.View;

import com.valvato.app.MainActivity;

/**
 * Shows the wealth fragment and hides the other three, then updates the tab visuals.
 */
final class ThirdTabClickListener implements View.OnClickListener {
	final TabBarController controller;

	ThirdTabClickListener(TabBarController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) controller.activity).selectTab(1);
	}
}
