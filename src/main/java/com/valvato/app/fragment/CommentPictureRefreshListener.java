/*
 * Implements the two k callbacks for the comment-picture list, and each one ends in exactly one
 * message or request. a() updates the last-update label, then requests data with code 104. b()
 * requests more with code 105 while hasMore is true, first setting lastId from the last loaded
 * comment. When no request is sent, because the network is down or there is nothing more, code 103
 * goes to the fragment's handler so its 103 branch still runs. Exceptions are printed and
 * swallowed.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class CommentPictureRefreshListener implements
        k<ListView> {
    CommentPictureRefreshListener(CommentPictureFragment fragment) {
        this.fragment = fragment;
    }

    final CommentPictureFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void a() {
        try {
            // The label shows the time saved by the previous call, so the first call shows no
            // label. For example, a call at 10:05 after one at 10:00 shows the 10:00 time.
            if (!StringUtils.isEmpty(fragment.placeholder)) {
                fragment.refreshListView.a("上次更新：" + fragment.placeholder);
            }
            // 加载当前数据
            fragment.placeholder = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(fragment.context)) {
                ToastUtils.showToastRes(fragment.context,
                        R.string.network_not_connected);
                fragment.handler.sendEmptyMessage(103);
                return;
            }
            fragment.loadComments(104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void b() {
        try {
            // When hasMore is false, no request is made and only the no_more toast and code 103
            // follow.
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.context)) {
                    ToastUtils.showToastRes(fragment.context,
                            R.string.network_not_connected);
                    fragment.handler.sendEmptyMessage(103);
                    return;
                }
                // If the list is empty, lastId keeps whatever value it held before, and the
                // request goes out with that earlier id.
                if (fragment.comments.size() > 0) {
                    fragment.lastId = fragment.comments.get(fragment.comments.size() - 1)
                            .getCommentId();
                }
                fragment.loadComments(105);
            } else {
                ToastUtils.showToastRes(fragment.context, R.string.no_more);
                fragment.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
