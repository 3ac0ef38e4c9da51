/*
 * Drives comment loading for CommentGoodFragment through the two methods of interface k. a()
 * reloads with code 104, and b() loads more with code 105 after taking the id of the last comment
 * as lastId. With no network, or when hasMore is false, a toast is shown and 103 goes to the
 * handler instead. Exceptions are printed and swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class CommentGoodRefreshListener implements k<ListView> {
    final CommentGoodFragment fragment;

    CommentGoodRefreshListener(CommentGoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        try {
            // Do work to refresh the list here.
            if (!StringUtils.isEmpty(fragment.emptyText)) {
                fragment.refreshListView.a("上次更新："+fragment.emptyText);
            }
            // Set before checking the network, so offline attempts also overwrite the stored time.
            fragment.emptyText = StringUtils.formatDate(new Date());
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
                    // An empty comments list leaves lastId as it was.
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
