/*
 * Implements the list's two refresh callbacks. a() reloads the details with what 104, and b()
 * loads more with what 105. When either one starts no request, it posts 103 instead. They share
 * the activity's pageKey, hasMore, details and lastId.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * @Description: 预算明细 -- 列表下拉刷新上拉加载更多事件
 */
final class BudgetDetailRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
	final BudgetDetailActivity activity;

	BudgetDetailRefreshListener(BudgetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		try {
			// pageKey holds the time of the previous a() call. It is shown as the label before
			// being overwritten with the current time, and the label is skipped on the first call,
			// when pageKey is empty.
			if (!StringUtils.isEmpty(activity.pageKey)) {
				String label = "上次更新：" + activity.pageKey;
				activity.refreshListView.a(label);
			}
			activity.pageKey = StringUtils.formatDate(new Date());

			if (!StringUtils.isNetworkAvailable(activity.context)) {
				ToastUtils.showToastRes(activity.context, R.string.app_toast_network);
				activity.handler.sendEmptyMessage(103);
			} else {
				activity.loadDetails(104);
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
					ToastUtils.showToastRes(activity.context, R.string.app_toast_network);
					activity.handler.sendEmptyMessage(103);
				} else {
					// lastId takes the id of the last loaded detail before loadDetails(105) runs.
					// If the list is empty, lastId keeps its earlier value.
					if (activity.details.size() > 0) {
						activity.lastId = activity.details.get(
								activity.details.size() - 1).getId();
					}
					activity.loadDetails(105);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.app_toast_more_detail);
				activity.handler.sendEmptyMessage(103);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
