/*
 * Pull-to-refresh listener for the after-sales list. a() asks for page code 104 (reload) and b()
 * for 105 (next page). Every path that sends no request posts 103, which releases the refresh
 * view.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * Pull down reloads the after-sales records, pull up loads the page after the last row's case.
 */
final class RefreshListener implements k<ListView> {
	final CustomerQueryActivity activity;

	RefreshListener(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		try {
			if (!StringUtils.isEmpty(activity.keyword)) {
				// The label shows the time of the previous refresh, so it is set before keyword is
				// overwritten. On the first pull keyword is empty, so no label is set.
				activity.refreshListView.a("上次更新：" + activity.keyword);
			}
			activity.keyword = StringUtils.formatDate(new Date());
			if (!StringUtils.isNetworkAvailable(activity)) {
				ToastUtils.showToastRes(activity, R.string.network_not_connected);
				activity.handler.sendEmptyMessage(103);
				return;
			}
			activity.requestData(104);
		} catch (Exception e) {
			// Exceptions are only printed. No 103 is sent on this path.
			e.printStackTrace();
		}
	}

	@Override
	public final void b() {
		try {
			if (!activity.hasMore) {
				ToastUtils.showToastRes(activity, R.string.no_more);
				activity.handler.sendEmptyMessage(103);
				return;
			}
			if (!StringUtils.isNetworkAvailable(activity)) {
				ToastUtils.showToastRes(activity, R.string.network_not_connected);
				activity.handler.sendEmptyMessage(103);
				return;
			}
			// With an empty list, lastId keeps whatever value it held before.
			if (activity.refundList.size() > 0) {
				activity.lastId = activity.refundList.get(activity.refundList.size() - 1).getCode();
			}
			activity.requestData(105);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
