/*
 * Opens the filter popup on the rate tab. pageIndex becomes 0, the option at index rate is marked
 * selected and all others are cleared, and the rate options are shown. If rate is out of range, no
 * option is selected.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.model.Filter;

//收益率
final class ProjectTabOneListener implements View.OnClickListener {
	/** 上下文 */
   final ProjectActivity activity;
   
	ProjectTabOneListener(ProjectActivity createActivity) {
		activity = createActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.pageIndex = 0;
		for (int i = 0; i < activity.rateOptions.size(); i++) {
			if (activity.rate == i) {
				((Filter) activity.rateOptions.get(i)).setSelect(true);
			} else {
				((Filter) activity.rateOptions.get(i)).setSelect(false);
			}
		}
		activity.filterAdapter.setList(activity.rateOptions);
		ProjectActivity.openPopup(activity, activity.filterPopup);
	}
}
