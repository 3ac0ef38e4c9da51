/*
 * Drives comment loading for CommentMiddleFragment through the two methods of interface k. a()
 * reloads with code 104, and b() fetches more with code 105 after taking the last comment's id as
 * lastId. Missing network, or hasMore being false, leads to a toast and message 103 instead of a
 * request. Exceptions are printed and swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class CommentMiddleRefreshListener implements k<ListView> {
    final CommentMiddleFragment fragment;

    CommentMiddleRefreshListener(CommentMiddleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        try {
            // Do work to refresh the list here.
            if (!StringUtils.isEmpty(fragment.placeholder)) {
                fragment.refreshListView.a("上次更新："+fragment.placeholder);
            }
            // Replaced before the network check, so an offline attempt also updates it.
            fragment.placeholder = StringUtils.formatDate(new Date());
            if (StringUtils.isNetworkAvailable(fragment.activity)) {
                fragment.loadComments(104);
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
                    // When comments is empty, lastId keeps its earlier value.
                    if (fragment.comments.size() > 0) {
                        fragment.lastId = fragment.comments.get(fragment.comments.size() - 1).getCommentId();
                    }
                    fragment.loadComments(105);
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
