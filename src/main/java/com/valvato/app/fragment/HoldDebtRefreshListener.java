/*
 * Implements the two k callbacks for the HoldDebt list, and each one ends in exactly one message
 * or request. a() shows the last update time and loads debts with code 104. b() loads more with
 * code 105 while hasMore is true, first setting lastId to the debt id of the last loaded entry.
 * When no request is made, because the network is down or nothing more is available, code 103 is
 * sent to the fragment's handler. Exceptions are printed and swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class HoldDebtRefreshListener implements
        k<ListView> {
    HoldDebtRefreshListener(HoldDebtFragment fragment) {
        this.fragment = fragment;
    }

    final HoldDebtFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void a() {
        try {
            // filter holds the time saved by the previous call, so the first call sets no label.
            // For example, calls at 14:00 and 14:20 make the second show 14:00.
            if (!StringUtils.isEmpty(fragment.filter)) {
                fragment.pullListView.a("上次更新：" + fragment.filter);
            }
            // 加载当前数据
            fragment.filter = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context,
                        R.string.network_not_connected);
                fragment.handler.sendEmptyMessage(103);
                return;
            }
            fragment.loadDebts(104);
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
                // The last entry's debt id becomes the paging key. With an empty list, lastId
                // keeps its earlier value.
                if (fragment.debtList.size() > 0) {
                    fragment.lastId = fragment.debtList.get(fragment.debtList.size() - 1)
                            .getDebtId();
                }
                fragment.loadDebts(105);
            } else {
                ToastUtils.showToastRes(fragment.context, R.string.no_more);
                fragment.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
