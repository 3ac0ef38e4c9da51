/*
 * Drives paging of the record list in GoodDetailMoreActivity. a() requests with code 104, while
 * b() sets lastOrderId and requests the next page with code 105. When offline, or in b() when
 * hasMore is false, a toast is shown and 103 is sent so the handler calls p() on loadingView
 * instead of waiting for a response.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.model.GoodRecord;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class DetailMorePullListener implements k<ListView> {
    final GoodDetailMoreActivity activity;

    DetailMorePullListener(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void a() {
        try {
            // The label uses the previous lastUpdateTime, which is then replaced by the current
            // time, so on the first call loadingView.a is skipped.
            if (!StringUtils.isEmpty(activity.lastUpdateTime)) {
            	activity.loadingView.a((new StringBuilder("上次更新：")).append(activity.lastUpdateTime).toString());
            }
            activity.lastUpdateTime = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(activity.context)) {
                ToastUtils.showToastRes(activity.context, R.string.tip_network_error);
                activity.handler.sendEmptyMessage(103);
            } else {
                activity.requestData(104);
            }
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
    }

    @Override
    public final void b() {
        try {
            // When hasMore is false no request is made at all, only the done toast and message
            // 103.
            if (activity.hasMore) {
                if (!StringUtils.isNetworkAvailable(activity.context)) {
                    ToastUtils.showToastRes(activity.context, R.string.tip_network_error);
                    activity.handler.sendEmptyMessage(103);
                } else {
                    // The last record's order id is the cursor for the next page.
                    if (activity.recordList.size() > 0) {
                    	// Example: with 20 records, get(19) supplies lastOrderId; with an empty
                    	// list the previous cursor is kept.
                    	activity.lastOrderId = ((GoodRecord)activity.recordList.get(-1 + activity.recordList.size())).getOrderId();
                    }
                    activity.requestData(105);
                }
            } else {
                ToastUtils.showToastRes(activity.context, R.string.list_item_loading_done);
                activity.handler.sendEmptyMessage(103);
            }
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
    }
}
