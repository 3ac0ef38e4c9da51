/*
 * Drives AllOrdersFragment's loading from the list control's a() and b() callbacks, reading and
 * writing that fragment's fields. a() passes the previously stored time, with a prefix, to
 * refreshList.a(String), stores the current formatted time, and calls loadOrders(104). b() records
 * the last order's coupon code as lastId and calls loadOrders(105), but only while hasMore is
 * true. When offline, or when b() finds no more data, it shows a ToastUtils message and sends 103
 * to the fragment's handler instead of loading.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * Refresh listener for the whole order list.
 *
 * Hosts the logic of the pull-to-refresh control.
 *
 */
final class AllOrdersRefreshListener implements
        k<ListView> {

    final AllOrdersFragment fragment;

    AllOrdersRefreshListener(AllOrdersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull down to refresh.
     */
    @Override
    public void a() {
        try {
            // On the first call nothing is stored yet, so refreshList.a(String) is skipped. Each
            // later call passes the time saved by the call before it.
            if (!StringUtils.isEmpty(fragment.lastUpdateTime)) {
                // 更新数据上次更新时间
                fragment.refreshList.a("上次更新：" + fragment.lastUpdateTime);
            }
            // 记录最后更新时间
            fragment.lastUpdateTime = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context, R.string.msg_retry_later);
                fragment.handler.sendEmptyMessage(103);// 通知handler执行
            } else {
                // 加载网络数据
                fragment.loadOrders(104);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull up to refresh.
     */
    @Override
    public void b() {
        try {
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.context)) {
                    ToastUtils.showToastRes(fragment.context, R.string.msg_retry_later);
                    fragment.handler.sendEmptyMessage(103);// 通知handler执行
                } else {
                    // With an empty order list, lastId keeps whatever value it had before.
                    if (fragment.orders.size() > 0) {
                        fragment.lastId = fragment.orders.get(
                                fragment.orders.size() - 1).getCouponCode();
                    }
                    // 加载网络数据
                    fragment.loadOrders(105);
                }
            } else {
                ToastUtils.showToastRes(fragment.context, R.string.msg_bottom_reached);
                fragment.handler.sendEmptyMessage(103);// 通知handler执行
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
