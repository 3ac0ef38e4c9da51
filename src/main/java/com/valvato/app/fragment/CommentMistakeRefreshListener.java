/*
 * Handles the two list-load events of the comment-mistake fragment: a() reloads from the start
 * with code 104, and b() fetches the next page with code 105. Both check the network first. When
 * it is unavailable, or when b() finds hasMore false, a toast is shown and 103 is sent to the
 * fragment's handler instead of a request.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.model.CommentShowInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * 列表刷新函数，这里只是根据刷新类型加载流数据
 */
final class CommentMistakeRefreshListener implements k<ListView> {
    final CommentMistakeFragment fragment;

    CommentMistakeRefreshListener(CommentMistakeFragment commentMistakeFragment) {
        this.fragment = commentMistakeFragment;
    }

    @Override
    public final void a() {
        try {
            // placeholder holds the time of the previous refresh, so the label shows that time
            // before it is overwritten; the very first refresh shows no label.
            if (!StringUtils.isEmpty(this.fragment.placeholder)) {
                this.fragment.refreshListView.a("上次更新：" + fragment.placeholder);
            }
            fragment.placeholder = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(this.fragment.activity)) {
                ToastUtils.showToastRes(this.fragment.activity, R.string.msg_error_no_network);
                this.fragment.handler.sendEmptyMessage(103);
            } else {
                this.fragment.loadComments(104);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void b() {
        try {
            if (this.fragment.hasMore) {
                if (!StringUtils.isNetworkAvailable(this.fragment.activity)) {
                    ToastUtils.showToastRes(this.fragment.activity, R.string.msg_error_no_network);
                    this.fragment.handler.sendEmptyMessage(103);
                } else {
                    // lastId is taken from the last loaded comment so the next page continues
                    // after it; with an empty list the previous lastId is reused.
                    if (this.fragment.comments.size() > 0) {
                        this.fragment.lastId = ((CommentShowInfo) this.fragment.comments.get(this.fragment.comments.size() - 1)).getCommentId();
                    }
                    this.fragment.loadComments(105);
                }
            }else{
                ToastUtils.showToastRes(this.fragment.activity, R.string.msg_error_load_no_more);
                this.fragment.handler.sendEmptyMessage(103);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
