/*
 * On click, stores a new DfkOrdersFragment in the activity's dfkGoodFragment and passes it with
 * index 1 to selectTab, which swaps the list and moves the cursor.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.DfkOrdersFragment;

/**
 * Tab 待付款: shows a freshly loaded DfkOrdersFragment under the tabs.
 */
final class UserGoodTabTwoListener implements View.OnClickListener {
	final UserGoodOrdersActivity activity;

	UserGoodTabTwoListener(UserGoodOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dfkGoodFragment = new DfkOrdersFragment();
		activity.selectTab(1, activity.dfkGoodFragment);
	}
}
