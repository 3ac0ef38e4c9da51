/*
 * Implements the two k callbacks for the DpjComment list, and each one ends in exactly one message
 * or request. a() shows the previous update time and requests comments with code 104. b() asks for
 * the next batch with code 105 while hasMore is true, taking lastId from getPhone() of the last
 * loaded comment. Whenever no request is sent, because the network is unavailable or nothing more
 * exists, code 103 goes to the fragment's handler. Exceptions are printed and ignored.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class DpjCommentRefreshListener implements
        k<ListView> {
    DpjCommentRefreshListener(DpjCommentFragment fragment) {
        this.fragment = fragment;
    }

    final DpjCommentFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void a() {
        try {
            // The label shows the time saved by the previous call, so the first call shows
            // nothing. For example, calls at 8:10 and 8:40 make the second show 8:10.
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
            if (fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(fragment.context)) {
                    ToastUtils.showToastRes(fragment.context,
                            R.string.network_not_connected);
                    fragment.handler.sendEmptyMessage(103);
                    return;
                }
                // getPhone() of the last comment becomes the paging key. An empty list leaves
                // lastId as it was.
                if (fragment.comments.size() > 0) {
                    fragment.lastId = fragment.comments.get(fragment.comments.size() - 1)
                            .getPhone();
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
