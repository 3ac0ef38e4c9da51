/*
 * On click, replaces the activity's allGoodFragment with a new instance and passes it with index 0
 * to selectTab, so the cursor and tab colours follow the first tab.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.AllOrdersFragment;

/**
 * Tab 全部: shows a freshly loaded AllOrdersFragment under the tabs.
 */
final class UserGoodTabOneListener implements View.OnClickListener {
	final UserGoodOrdersActivity activity;

	UserGoodTabOneListener(UserGoodOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.allGoodFragment = new AllOrdersFragment();
		activity.selectTab(0, activity.allGoodFragment);
	}
}
