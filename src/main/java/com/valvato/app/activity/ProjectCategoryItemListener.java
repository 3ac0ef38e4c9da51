/*
 * Applies a choice from the filter popup list. The picked filter's id is stored in the field for
 * the open tab, the header title is set from the project type, and the list is reloaded with
 * request 104.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.model.Filter;

// List小类别列表点击监听
final class ProjectCategoryItemListener implements AdapterView.OnItemClickListener {

	/** 上下文 */
    final ProjectActivity   activity;
				    
        ProjectCategoryItemListener(ProjectActivity createActivity) {
		activity = createActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		Filter filter = activity.filterAdapter.getItemAt(position);
		// pageIndex is set by the tab listeners: 0 for rate, 1 for horizon, 2 for security and 3
		// for project type. Any other value stores nothing, but the title and reload below still
		// run.
		if (activity.pageIndex == 0) {
			activity.rate = filter.getId();
		} else if (activity.pageIndex == 1) {
			activity.horizon = filter.getId();
		} else if (activity.pageIndex == 2) {
			activity.security = filter.getId();
		} else if (activity.pageIndex == 3) {
			activity.projectType = filter.getId();
		}
		
		// The title follows projectType even when a different filter was changed. Types outside 0
		// to 5 leave the header text unchanged.
		switch (activity.projectType) {
		
		case 0:
			activity.headerView.setText("财计划-安鑫涨");
			break;

		case 1:
			activity.headerView.setText("财计划-月息红");
			break;

		case 2:
			activity.headerView.setText("财计划-本利足");
			break;

		case 3:
			activity.headerView.setText("连计划-动力盈");
			break;

		case 4:
			activity.headerView.setText("贷计划-消费贷");
			break;

		case 5:
			activity.headerView.setText("债计划-债线通");
			break;

		}
		// The filter popup closes, then the list reloads from the first page.
		ProjectActivity.dismissPopup(activity.filterPopup);
		// 刷新数据
		ProjectActivity.sendRequest(activity, 104);

	}
}
