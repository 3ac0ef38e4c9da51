/*
 * Drives list loading for ApplyProjectFragment through the two methods of the pull-to-refresh
 * interface k. a() reloads with request code 104, and b() requests more with code 105 after taking
 * the last item's plan id as lastId. When no request can be sent, because there is no network or
 * hasMore is false, a toast is shown and message 103 goes to the fragment's handler. Exceptions
 * are printed and swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class ApplyProjectRefreshListener implements k<ListView>{
    final ApplyProjectFragment fragment;

    ApplyProjectRefreshListener(ApplyProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        try {
            // Do work to refresh the list here.
                if (!StringUtils.isEmpty(fragment.lastUpdate)) {
                    fragment.refreshListView.a("上次更新："+fragment.lastUpdate);
                }
                // Stamped before the network check, so an offline attempt also replaces the
                // previous time.
                fragment.lastUpdate = StringUtils.formatDate(new Date());
                if (StringUtils.isNetworkAvailable(fragment.activity)) {
                    fragment.loadProjects(104);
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
            // hasMore false ends paging with the no_data_tip toast and message 103, without any
            // request.
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.activity)) {
                    ToastUtils.showToastRes(fragment.activity, R.string.connect_tip);
                    fragment.handler.sendEmptyMessage(103);
                } else {
                    // With an empty list, lastId keeps its earlier value.
                    if (fragment.items.size() > 0) {
                        fragment.lastId = fragment.items.get(fragment.items.size() - 1).getPlanId();
                    }
                    fragment.loadProjects(105);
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
