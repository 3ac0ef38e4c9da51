/*
 * Implements the two k callbacks for the DfkOrders list, and each one ends in exactly one message
 * or request. a() refreshes the last-update label and requests orders with code 104. b() requests
 * more with code 105 while hasMore is true, setting lastId to the coupon code of the last loaded
 * order. When no request is made, because the network is down or there is nothing more, code 103
 * is sent to the fragment's handler instead. Exceptions are printed and swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class DfkOrdersRefreshListener implements
        k<ListView> {
    DfkOrdersRefreshListener(DfkOrdersFragment fragment) {
        this.fragment = fragment;
    }

    final DfkOrdersFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void a() {
        try {
            // The label uses the time saved by the previous call, so the first call sets no label.
            // For example, calls at 9:00 and 9:30 make the second one show 9:00.
            if (!StringUtils.isEmpty(fragment.placeholder)) {
                fragment.refreshListView.a("上次更新：" + fragment.placeholder);
            }
            // 加载当前数据
            fragment.placeholder = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context,
                        R.string.network_not_connected);
                fragment.handler.sendEmptyMessage(103);
                return;
            }
            fragment.loadOrders(104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void b() {
        try {
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.context)) {
                    ToastUtils.showToastRes(fragment.context,
                            R.string.network_not_connected);
                    fragment.handler.sendEmptyMessage(103);
                    return;
                }
                // The coupon code serves as the paging key. With an empty list, lastId keeps its
                // earlier value.
                if (fragment.orders.size() > 0) {
                    fragment.lastId = fragment.orders.get(fragment.orders.size() - 1)
                            .getCouponCode();
                }
                fragment.loadOrders(105);
            } else {
                ToastUtils.showToastRes(fragment.context, R.string.no_more);
                fragment.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
