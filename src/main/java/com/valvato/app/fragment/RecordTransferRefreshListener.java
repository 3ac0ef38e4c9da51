/*
 * Handles the list control's a() and b() callbacks for RecordTransferFragment, reading and setting
 * its fields. a() passes the time held in tip, with a prefix, to pullRefreshList.a(String), saves
 * the current formatted time in tip, and calls requestRecords(104). b() acts only while hasMore is
 * true, setting lastId to the last loaded record's id before calling requestRecords(105). If the
 * network is unavailable, or b() finds no more data, a ToastUtils message appears and 103 is sent
 * to the fragment's handler, so no request is made.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * Refresh listener for List view.
 *
 * The actual implementation is hosted in this listener.
 */
final class RecordTransferRefreshListener implements k<ListView> {

    final RecordTransferFragment fragment;

    RecordTransferRefreshListener(RecordTransferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull down to refresh.
     */
    @Override
    public void a() {
        try {
            // tip is updated even when the request is then skipped for lack of network, so the
            // next pull shows that attempt's time.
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
                fragment.requestRecords(104);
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
                    // With no records, lastId keeps its old value.
                    if (fragment.records.size() > 0) {
                        fragment.lastId = fragment.records.get(fragment.records.size() - 1).getId();
                    }
                    // 加载网络数据
                    fragment.requestRecords(105);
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
