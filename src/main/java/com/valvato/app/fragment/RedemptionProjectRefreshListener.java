/*
 * Serves the list control's a() and b() callbacks for RedemptionProjectFragment, working through
 * that fragment's fields. a() passes the time saved in tip, with a prefix, to
 * pullRefreshList.a(String), saves the current formatted time in tip, and calls
 * requestProjects(104). b() requires hasMore: it stores the last project's plan id in lastId and
 * calls requestProjects(105). Without network, or in b() without more data, it shows a ToastUtils
 * message and sends 103 to the fragment's handler, so no request starts.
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
final class RedemptionProjectRefreshListener implements k<ListView> {

    final RedemptionProjectFragment fragment;

    RedemptionProjectRefreshListener(RedemptionProjectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void a() {
        try {
            if (!StringUtils.isEmpty(fragment.tip)) {
                // 更新数据上次更新时间
                fragment.pullRefreshList.a("上次更新：" + fragment.tip);
            }
            // 记录最后更新时间
            fragment.tip = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context, R.string.msg_retry_later);
                // 通知handler执行
                fragment.handler.sendEmptyMessage(103);
            } else {
                // 加载网络数据
                fragment.requestProjects(104);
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
                    // 通知handler执行
                    fragment.handler.sendEmptyMessage(103);
                } else {
                    // 记录最后加载ID
                    if (fragment.projects.size() > 0) {
                        // lastId takes getPlanId() here, whereas the debt listener uses
                        // getDebtId(); with no projects, lastId keeps its old value.
                        fragment.lastId = fragment.projects.get(fragment.projects.size() - 1).getPlanId();
                    }
                    // 加载网络数据
                    fragment.requestProjects(105);
                }
            } else {
                ToastUtils.showToastRes(fragment.context, R.string.msg_bottom_reached);
                // 通知handler执行
                fragment.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
