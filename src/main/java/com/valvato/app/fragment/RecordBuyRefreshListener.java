/*
 * Drives RecordBuyFragment's loading from the list control's a() and b() callbacks. a() passes the
 * time saved in pageCursor, with a prefix, to recordListView.a(String), then overwrites pageCursor
 * with the current formatted time and calls loadRecords(104). b() runs only while hasMore is true:
 * it copies the last record's id into lastRecordId and calls loadRecords(105). When the network
 * check fails, or b() finds hasMore false, a ToastUtils message is shown and 103 goes to the
 * fragment's handler instead of any load.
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
final class RecordBuyRefreshListener implements k<ListView> {

    final RecordBuyFragment fragment;

    RecordBuyRefreshListener(RecordBuyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void a() {
        try {
            // On the first call pageCursor is empty, so the control is not given a time.
            if (!StringUtils.isEmpty(fragment.pageCursor)) {
                // 更新数据上次更新时间
                fragment.recordListView.a("上次更新：" + fragment.pageCursor);
            }
            // 记录最后更新时间
            fragment.pageCursor = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context, R.string.msg_retry_later);
                fragment.handler.sendEmptyMessage(103);// 通知handler执行
            } else {
                // 加载网络数据
                fragment.loadRecords(104);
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
                    // An empty list leaves lastRecordId unchanged.
                    if (fragment.records.size() > 0) {
                        fragment.lastRecordId = fragment.records.get(fragment.records.size() - 1).getId();
                    }
                    // 加载网络数据
                    fragment.loadRecords(105);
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
