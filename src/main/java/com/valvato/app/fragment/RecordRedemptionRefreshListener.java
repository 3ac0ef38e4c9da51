/*
 * Implements the list control's a() and b() callbacks for RecordRedemptionFragment, which owns all
 * the state touched here. a() passes the time kept in pageCursor, with a prefix, to
 * recordListView.a(String), replaces pageCursor with the current formatted time, and asks for
 * records with loadRecords(104). b() is allowed only while hasMore is true; it stores the last
 * record's id in lastRecordId and calls loadRecords(105). A failed network check, or b() with
 * hasMore false, shows a ToastUtils message and sends 103 to the fragment's handler in place of a
 * load.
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
final class RecordRedemptionRefreshListener implements k<ListView> {

    final RecordRedemptionFragment fragment;

    RecordRedemptionRefreshListener(RecordRedemptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void a() {
        try {
            // The new time is stored after this call, so the control always receives the previous
            // pull's time, never the current one.
            if (!StringUtils.isEmpty(fragment.pageCursor)) {
                // 更新数据上次更新时间
                fragment.recordListView.a("上次更新：" + fragment.pageCursor);
            }
            // 记录最后更新时间
            fragment.pageCursor = StringUtils.formatDate(new Date());
            // pageCursor has already been updated at this point, even if the load is then skipped
            // for lack of network.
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
