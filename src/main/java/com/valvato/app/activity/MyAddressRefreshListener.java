/*
 * Implements the pull-to-refresh library's k interface for MyAddressActivity. a() sends request
 * 104, while b() stores the last address's id in lastId and sends request 105. When offline, or
 * when hasMore is false in b(), either path shows a toast and sends message 103, which
 * MyAddressHandler answers by calling p() on refreshListView.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.valvato.app.model.Address;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class MyAddressRefreshListener implements
		com.handmark.pulltorefresh.library.k<ListView> 
{
	final MyAddressActivity activity;

	MyAddressRefreshListener(
			MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void a() {
		try {
			// emptyText holds the time formatted by the previous a() call. It is passed with a
			// fixed prefix to refreshListView.a before being overwritten, and skipped while it is
			// empty.
			if (!StringUtils.isEmpty(activity.emptyText)) {
				activity.refreshListView.a((new StringBuilder("\u4E0A\u6B21\u66F4\u65B0\uFF1A")).append(
						activity.emptyText).toString());
			}
			activity.emptyText = StringUtils.formatDate(new Date());
			if (!StringUtils.isNetworkAvailable(activity.context)) {
				ToastUtils.showToastRes(activity.context, 0x7f0a006d);
				activity.handler.sendEmptyMessage(103);
			} else {
				activity.sendRequest(104);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void b() {
		try {
			if (activity.hasMore) {
				if (!StringUtils.isNetworkAvailable(activity.context)) {
					ToastUtils.showToastRes(activity.context, 0x7f0a006d);
					activity.handler.sendEmptyMessage(103);
				} else {
					// Example: with three addresses, lastId becomes the id at index 2; an empty
					// list leaves lastId unchanged.
					if (activity.addressList.size() > 0) {
						activity.lastId = ((Address) activity.addressList.get(
								-1 + activity.addressList.size())).getId();
					}
					activity.sendRequest(105);
				}
			} else {
				ToastUtils.showToastRes(activity.context, 0x7f0a006f);
				activity.handler.sendEmptyMessage(103);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
