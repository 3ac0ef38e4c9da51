/*
 * Reacts to the two callbacks of a pull-to-refresh address list. Each one checks connectivity,
 * then either asks the activity to load addresses with a message code or sends code 103 to the
 * activity's handler. Both read and write state kept on the activity, such as noticeText, hasMore,
 * addressList and lastId. Any exception is printed and swallowed.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.valvato.app.R;
import com.valvato.app.model.Address;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class SelectAddressRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
    final SelectAddressActivity activity;

    SelectAddressRefreshListener(SelectAddressActivity activity1) {
        activity = activity1;
    }

    // pull down: reload the list from the start
    @Override
    public final void a() {
        try {
            // On the first call noticeText is still empty, so no label is set; each later call
            // shows the time saved by the previous call.
            if (!StringUtils.isEmpty(activity.noticeText))
                activity.refreshListView.a((new StringBuilder())
                        .append("\u4E0A\u6B21\u66F4\u65B0\uFF1A").append(activity.noticeText).toString());
            // Saved before the network check, so an attempt made while offline still counts as the
            // last update.
            activity.noticeText = StringUtils.formatDate(new Date());
            if (!StringUtils.isNetworkAvailable(activity.context)) {
                ToastUtils.showToastRes(activity.context, R.string.need_open_net);
                activity.handler.sendEmptyMessage(103);
            } else {
                activity.loadAddresses(104);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // pull up: load the next page after the last address
    @Override
    public final void b() {
        try {
            if (activity.hasMore) {
                if (!StringUtils.isNetworkAvailable(activity.context)) {
                    ToastUtils.showToastRes(activity.context, R.string.need_open_net);
                    activity.handler.sendEmptyMessage(103);
                } else {
                    // With an empty list lastId keeps its earlier value; otherwise it becomes the
                    // id of the last loaded address, for example the third of three.
                    if (activity.addressList.size() > 0)
                        activity.lastId = ((Address) activity.addressList
                                .get(activity.addressList.size() - 1)).getId();
                    activity.loadAddresses(105);
                }
            } else {
                ToastUtils.showToastRes(activity.context, R.string.no_more);
                activity.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
