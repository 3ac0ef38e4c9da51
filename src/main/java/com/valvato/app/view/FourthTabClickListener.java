/*
 * Switches the main screen to the fourth tab. One fragment transaction shows the more fragment and
 * hides the financial, shop and wealth fragments. The controller then restyles the clicked tab,
 * and the activity's currentTab is set to 2. The controller's activity supplies both the fragment
 * manager and the four fragments.
 */
package com.valvato.app.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvato.app.MainActivity;

/**
 * Shows the more fragment and hides the other three, then updates the tab visuals.
 */
final class FourthTabClickListener implements View.OnClickListener {
	/**
	 * Gives access to the host activity and to selectTab for the tab visuals.
	 */
	final TabBarController controller;

	FourthTabClickListener(TabBarController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Assumes the activity is a MainActivity. Otherwise the casts below throw
		// ClassCastException.
		FragmentTransaction fragmentTransaction = controller.activity
				.getSupportFragmentManager().beginTransaction();
		// 将不同的模块进行切换
		fragmentTransaction
				.show(((MainActivity) controller.activity).moreFragment);
		fragmentTransaction
				.hide(((MainActivity) controller.activity).financialFragment);
		fragmentTransaction
				.hide(((MainActivity) controller.activity).shopFragment);
		fragmentTransaction
				.hide(((MainActivity) controller.activity).wealthFragment);
		// Allows state loss, so the switch is not rejected after onSaveInstanceState. It may be
		// lost if the activity is recreated.
		fragmentTransaction.commitAllowingStateLoss();

		// Tab visuals update whether or not the transaction has been applied yet.
		controller.selectTab(v);
		((MainActivity) controller.activity).currentTab = 2;
	}
}
