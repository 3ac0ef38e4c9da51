/*
 * Holds the two pull callbacks for the hold-project list. Each one first checks the network; when
 * it is missing, it shows a toast and posts 103 to the handler instead of sending a request.
 * Otherwise a() requests with 104 and b() with 105, and HoldProjectResponseCallback posts that
 * same code back with the result. The b() path also depends on hasMore: when it is false, the
 * no-data toast and 103 are used instead of a request.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class HoldProjectRefreshListener implements k<ListView> {
	HoldProjectRefreshListener(HoldProjectFragment paramHoldProjectFragment) {
		holdProjectFragment = paramHoldProjectFragment;
	}

	// Pull down: reload the list from the start
	public final void a() {
		try {
			// The time stored at the previous pull is handed to the list view before tempText is
			// overwritten with the current time. On the first pull tempText is empty, so that call
			// is skipped.
			if (!StringUtils.isEmpty(holdProjectFragment.tempText))
				holdProjectFragment.refreshListView.a("上次更新："
						+ holdProjectFragment.tempText);
			holdProjectFragment.tempText = StringUtils
					.formatDate(new Date());
			if (!StringUtils.isNetworkAvailable(holdProjectFragment.context)) {
				ToastUtils.showToastRes(holdProjectFragment.context,
						R.string.error_not_net_work);
				holdProjectFragment.handler.sendEmptyMessage(103);
			} else {
				holdProjectFragment.requestProjects(104);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	// Pull up: load the entries after the last loaded plan
	public final void b() {
		try {
			if (holdProjectFragment.hasMore) {
				if (!StringUtils.isNetworkAvailable(holdProjectFragment.context)) {
					ToastUtils.showToastRes(holdProjectFragment.context,
							R.string.error_not_net_work);
					holdProjectFragment.handler.sendEmptyMessage(103);
				} else {
					// With an empty list lastId keeps its old value, so the request reuses
					// whatever cursor was set before.
					if (holdProjectFragment.projects.size() > 0)
						holdProjectFragment.lastId = ((PlanInfo) holdProjectFragment.projects
								.get(holdProjectFragment.projects.size() - 1))
								.getPlanId();
					holdProjectFragment.requestProjects(105);
					return;
				}
			} else {
				ToastUtils.showToastRes(holdProjectFragment.context,
						R.string.error_no_data);
				holdProjectFragment.handler.sendEmptyMessage(103);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	final HoldProjectFragment holdProjectFragment;
}
