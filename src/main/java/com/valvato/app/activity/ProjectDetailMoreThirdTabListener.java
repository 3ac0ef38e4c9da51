/*
 * Selects the third of three filter tabs on the more-projects screen: it runs the tab animation
 * with index 3, then shows tabThree and hides tabOne and tabTwo.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 更多项目筛选条件点击事件
 */
final class ProjectDetailMoreThirdTabListener implements View.OnClickListener {
	final ProjectDetailMoreActivity activity;

	ProjectDetailMoreThirdTabListener(
			final ProjectDetailMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.animateTab(3);
		activity.tabOne.setVisibility(View.GONE);
		activity.tabTwo.setVisibility(View.GONE);
		activity.tabThree.setVisibility(View.VISIBLE);
	}
}
