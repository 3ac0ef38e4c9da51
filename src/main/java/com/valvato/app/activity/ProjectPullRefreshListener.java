/*
 * Pull-to-refresh callbacks for the project list. a() reloads from the start with request 104. b()
 * loads the next page with request 105, using the last loaded item's id as lastId. With no
 * network, or with no more pages, they post message 103 so the handler calls p() on the list view.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class ProjectPullRefreshListener implements k<ListView> {

	final ProjectActivity activity;

	ProjectPullRefreshListener(ProjectActivity financeActivity) {
		activity = financeActivity;
	}

	@Override
	public final void a() {
		try {
            //上次更新点
			if (!StringUtils.isEmpty(activity.searchText)) {
				// The label shows the time of the previous refresh, so the first pull shows no
				// label while searchText is still empty.
				activity.refreshListView.a("上次更新："
						+ activity.searchText);
			}
			// The new time is stored before the network check, so a pull made without network
			// still counts as the last update.
			activity.searchText = StringUtils.formatDate(new Date());
			if (!StringUtils.isNetworkAvailable(activity.context)) {
				ToastUtils.showToastRes(activity.context, R.string.str_error_no_network);
				activity.handler.sendEmptyMessage(103);
			} else {
				ProjectActivity.sendRequest(activity, 104);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public final void b() {
		try {
			if (activity.hasMore) {
				if (!StringUtils.isNetworkAvailable(activity.context)) {
					ToastUtils.showToastRes(activity.context,
							R.string.str_error_no_network);
					activity.handler.sendEmptyMessage(103);
				} else {

					// lastId is taken from the list that matches the project type: plan id for 0
					// to 3, bid id for 4 and apply id for 5. An empty list, or any other type,
					// keeps the previous lastId for request 105.
					if(activity.projectType == 0 ||activity.projectType == 1||activity.projectType == 2||activity.projectType == 3){
					if (activity.planList.size() > 0) {
						activity.lastId = activity.planList.get(
								activity.planList.size() - 1).getPlanId();
					}
					}else if(activity.projectType == 4){
						if (activity.bidList.size() > 0) {
							activity.lastId = activity.bidList.get(
									activity.bidList.size() - 1).getId();
						}
					}else if(activity.projectType == 5){
						if (activity.debtList.size() > 0) {
							activity.lastId = activity.debtList.get(
									activity.debtList.size() - 1).getApplyId();
						}
					}
					
					ProjectActivity.sendRequest(activity, 105);
				}

			} else {
				ToastUtils.showToastRes(activity.context, R.string.str_finance_has_no_more);
				activity.handler.sendEmptyMessage(103);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
