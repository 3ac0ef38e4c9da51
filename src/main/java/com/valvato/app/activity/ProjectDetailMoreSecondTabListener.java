/*
 * Selects the second of three filter tabs on the more-projects screen: it runs the tab animation
 * with index 2, then shows tabTwo and hides tabOne and tabThree.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 更多项目筛选条件点击事件
 */
final class ProjectDetailMoreSecondTabListener implements View.OnClickListener {
	final ProjectDetailMoreActivity activity;

	ProjectDetailMoreSecondTabListener(
			final ProjectDetailMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.animateTab(2);
		activity.tabOne.setVisibility(View.GONE);
		activity.tabTwo.setVisibility(View.VISIBLE);
		activity.tabThree.setVisibility(View.GONE);
	}
}
