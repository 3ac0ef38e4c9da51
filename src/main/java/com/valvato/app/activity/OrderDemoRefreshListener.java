/*
 * a() asks OrderDemoActivity for page type 1. b() first checks hasMore: when paging has ended it
 * shows no_more and sends message 3 instead of a request. Otherwise it takes lastId from the last
 * order and loads page type 2.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * Pull down reloads the demo's comments; pull up loads the comments older than the last row's
 * comment time.
 */
final class OrderDemoRefreshListener implements k<ListView> {
	final OrderDemoActivity activity;

	OrderDemoRefreshListener(OrderDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.loadComments(1);
	}

	@Override
	public final void b() {
		if (!activity.hasMore) {
			ToastUtils.showToastRes(activity, R.string.no_more);
			// Message 3 is still sent when nothing loads, so OrderDemoHandler handles this pull
			// the same way it handles a finished one.
			activity.handler.sendEmptyMessage(3);
			return;
		}
		// An empty list keeps the previous lastId. With 20 rows, for example, row 19's column05
		// becomes lastId.
		if (activity.orders.size() > 0) {
			activity.lastId = StringUtils.valueOf(activity.orders.get(activity.orders.size() - 1).getColumn05());
		}
		activity.loadComments(2);
	}
}
