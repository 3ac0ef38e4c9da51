/*
 * Drives RedemptionDebtFragment's loading from the list control's a() and b() callbacks. a()
 * passes the time kept in tip, with a prefix, to pullRefreshList.a(String), stores the current
 * formatted time in tip, and calls requestDebts(104). b() works only while hasMore is true: it
 * saves the last debt's id as lastId and calls requestDebts(105). Without network, or in b() once
 * hasMore is false, a ToastUtils message is shown and 103 is sent to the fragment's handler rather
 * than requesting anything.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * 下拉刷新控件的监听器，在这里面完成下拉刷新控件背后的所有逻辑
 *
 */
final class RedemptionDebtRefreshListener implements k<ListView> {

    final RedemptionDebtFragment fragment;

    RedemptionDebtRefreshListener(RedemptionDebtFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void a() {
        try {
            // On the first pull tip is empty, so the control is not given a time.
            if (!StringUtils.isEmpty(fragment.tip)) {
                // 更新数据上次更新时间
                fragment.pullRefreshList.a("上次更新：" + fragment.tip);
            }
            // 记录最后更新时间
            fragment.tip = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context, R.string.msg_retry_later);
                fragment.handler.sendEmptyMessage(103);// 通知handler执行
            } else {
                // 加载网络数据
                fragment.requestDebts(104);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上拉刷新
     */
    @Override
    public void b() {
        try {
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.context)) {
                    ToastUtils.showToastRes(fragment.context, R.string.msg_retry_later);
                    fragment.handler.sendEmptyMessage(103);// 通知handler执行
                } else {
                    // The id comes from getDebtId(), and an empty debts list leaves lastId
                    // unchanged.
                    if (fragment.debts.size() > 0) {
                        fragment.lastId = fragment.debts.get(fragment.debts.size() - 1).getDebtId();
                    }
                    // 加载网络数据
                    fragment.requestDebts(105);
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
