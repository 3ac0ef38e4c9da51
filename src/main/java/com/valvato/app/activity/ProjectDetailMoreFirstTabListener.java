/*
 * Selects the first of three filter tabs on the more-projects screen: it runs the activity's tab
 * animation with index 1, then shows tabOne and hides the other two.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 更多项目筛选条件点击事件
 */
final class ProjectDetailMoreFirstTabListener implements View.OnClickListener {
	final ProjectDetailMoreActivity activity;

	ProjectDetailMoreFirstTabListener(
			final ProjectDetailMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.animateTab(1);
		activity.tabOne.setVisibility(View.VISIBLE);
		activity.tabTwo.setVisibility(View.GONE);
		activity.tabThree.setVisibility(View.GONE);
	}
}
