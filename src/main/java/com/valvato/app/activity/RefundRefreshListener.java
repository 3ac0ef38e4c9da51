/*
 * Pull-to-refresh listener for the returnable goods list. a() reloads with code 104 and b() asks
 * for the next page with 105 through loadRefundList. Every path that sends no request posts 103,
 * which releases the refresh view.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * Pull down reloads the returnable goods, pull up loads the page after the last row's goods line.
 */
final class RefundRefreshListener implements k<ListView> {
	final CustomerServiceActivity activity;

	RefundRefreshListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		try {
			if (!StringUtils.isEmpty(activity.pendingMessage)) {
				// The label shows the previous refresh time, so pendingMessage is read before it
				// is set to the current time. On the first pull there is no label.
				activity.refreshListView.a("上次更新：" + activity.pendingMessage);
			}
			activity.pendingMessage = StringUtils.formatDate(new Date());
			if (!StringUtils.isNetworkAvailable(activity)) {
				ToastUtils.showToastRes(activity, R.string.network_not_connected);
				activity.handler.sendEmptyMessage(103);
				return;
			}
			activity.loadRefundList(104);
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
			if (activity.refundGoods.size() > 0) {
				// Paging uses the order id of the last goods row, not a goods id. With an empty
				// list, lastId keeps its earlier value.
				activity.lastId = activity.refundGoods.get(activity.refundGoods.size() - 1).getOrderId();
			}
			activity.loadRefundList(105);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
