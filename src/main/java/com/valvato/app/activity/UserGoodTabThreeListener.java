package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.CancleOrdersFragment;

/**
 * Tab 已取消: shows a freshly loaded CancleOrdersFragment under the tabs.
 */
final class UserGoodTabThreeListener implements View.OnClickListener {
	final UserGoodOrdersActivity activity;

	UserGoodTabThreeListener(UserGoodOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.cancleOrdersFragment = new CancleOrdersFragment();
		activity.selectTab(2, activity.cancleOrdersFragment);
	}
}
