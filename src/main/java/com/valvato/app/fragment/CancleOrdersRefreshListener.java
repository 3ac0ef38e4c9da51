/*
 * Drives list loading for CancleOrdersFragment through the two methods of the interface k. a()
 * reloads orders with code 104, and b() requests more with code 105 after setting lastId to the
 * coupon code of the last order. When there is no network, or hasMore is false, it shows a toast
 * and sends 103 to the handler instead. Exceptions are printed and swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class CancleOrdersRefreshListener implements k<ListView>{
    final CancleOrdersFragment fragment;

    CancleOrdersRefreshListener(CancleOrdersFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a() {
        try {
            // Do work to refresh the list here.
                if (!StringUtils.isEmpty(fragment.pageKey)) {
                    fragment.refreshListView.a("上次更新：" + fragment.pageKey);
                }
                // Set before checking the network, so even a failed offline attempt replaces the
                // stored time.
                fragment.pageKey = StringUtils.formatDate(new Date());
                if (StringUtils.isNetworkAvailable(fragment.activity)) {
                    fragment.loadOrders(104);
                } else {
                    ToastUtils.showToastRes(fragment.activity, R.string.connect_tip);
                    fragment.handler.sendEmptyMessage(103);
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void b() {
        try {
            // Do work to refresh the list here.
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.activity)) {
                    ToastUtils.showToastRes(fragment.activity, R.string.connect_tip);
                    fragment.handler.sendEmptyMessage(103);
                } else {
                    // An empty orders list leaves lastId unchanged from its earlier value.
                    if (fragment.orders.size() > 0) {
                        fragment.lastId = fragment.orders.get(fragment.orders.size() - 1).getCouponCode();
                    }
                    fragment.loadOrders(105);
                }
            } else {
                ToastUtils.showToastRes(fragment.activity, R.string.no_data_tip);
                fragment.handler.sendEmptyMessage(103);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
