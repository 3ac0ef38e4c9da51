/*
 * Handles the two list gestures of the more-projects screen through the library's k interface. a
 * starts a fresh load with code 104 and b loads the next page with code 105. When there is no
 * network, or in b when there is no more data, each shows a toast and posts 103 to the handler
 * instead.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * 更多项目刷新记录
 */
final class ProjectDetailMoreRefreshListener implements
		com.handmark.pulltorefresh.library.k<ListView> {
	final ProjectDetailMoreActivity activity;

	ProjectDetailMoreRefreshListener(
			final ProjectDetailMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		try {
			// The label passed to listView.a holds the time saved by the previous call, because
			// pendingId is overwritten with the current time only afterwards; on the first call
			// nothing is passed.
			if (!StringUtils.isEmpty(activity.pendingId)) {
				activity.listView.a("上次更新：" + activity.pendingId);
			}
			activity.pendingId = StringUtils.formatDate(new Date());
			if (StringUtils.isNetworkAvailable(activity.context)) {
				activity.loadRecords(104);
			} else {
				ToastUtils.showToastRes(activity.context, R.string.no_network);
				activity.handler.sendEmptyMessage(103);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void b() {
		try {
			// When hasMore is false no request is made, even with a network.
			if (activity.hasMore) {
				if (StringUtils.isNetworkAvailable(activity.context)) {
					// The cursor is the last record shown; with no records the previous lastId stays.
					if (activity.records.size() > 0) {
						activity.lastId = activity.records.get(
								activity.records.size() - 1).getId();
					}
					activity.loadRecords(105);
				} else {
					ToastUtils.showToastRes(activity.context, R.string.no_network);
					activity.handler
							.sendEmptyMessage(103);
				}
			} else {
				ToastUtils.showToastRes(activity.context, R.string.no_more_data);
				activity.handler.sendEmptyMessage(103);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
