/*
 * Drives paging of the comment list in GoodDetailMoreActivity. a() requests with code 111, while
 * b() sets lastCommentId and requests the next page with code 112. When offline, or in b() when
 * hasMoreComments is false, a toast is shown and 113 is sent so the handler calls p() on
 * commentLoadingView instead of waiting for a response.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.model.CommentInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class DetailMorePullListener2 implements k<ListView> {
    final GoodDetailMoreActivity activity;

    DetailMorePullListener2(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void a() {
        try {
            // lastUpdateTime is the same field the record list listener uses, so refreshing either
            // list moves it; the label shows the previous value and is skipped when empty.
            if (!StringUtils.isEmpty(activity.lastUpdateTime)) {
            	activity.commentLoadingView.a((new StringBuilder("上次更新：")).append(activity.lastUpdateTime).toString());
            }
            activity.lastUpdateTime = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(activity.context)) {
                ToastUtils.showToastRes(activity.context, R.string.tip_network_error);
                activity.handler.sendEmptyMessage(113);
            } else {
            	activity.requestCommentData(111);
            }
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
    }

    @Override
    public final void b() {
        try {
            // When hasMoreComments is false no request is made, only the done toast and message
            // 113.
            if (activity.hasMoreComments) {
                if (!StringUtils.isNetworkAvailable(activity.context)) {
                    ToastUtils.showToastRes(activity.context, R.string.tip_network_error);
                    activity.handler.sendEmptyMessage(113);
                } else {
                    // The last comment's getColumn01() is the page cursor.
                    if (activity.commentList.size() > 0) {
                    	// Example: with 10 comments, get(9) supplies lastCommentId; with an empty
                    	// list the previous cursor is kept.
                    	activity.lastCommentId = ((CommentInfo)activity.commentList.get(-1 + activity.commentList.size())).getColumn01();
                    }
                    activity.requestCommentData(112);
                }
            } else {
                ToastUtils.showToastRes(activity.context, R.string.list_item_loading_done);
                activity.handler.sendEmptyMessage(113);
            }
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
    }
}
