/*
 * Drives the message list's pull-to-refresh. a() reloads from the top with request 104, and b()
 * loads the next page with request 105. When no request is made, either has code 103 sent to the
 * activity's handler.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

/**
 * 消息列表刷新事件监听器，a()为下拉刷新，b()为上拉加载更多
 */
final class MessagePullToRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
	
	/**
	 * 消息页面
	 */
	final MessageActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 消息页面
	 */
	MessagePullToRefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		try {
			// emptyText holds the time of the previous refresh. On the first pull it is empty and
			// no label is set.
			if(!StringUtils.isEmpty(this.activity.emptyText)) {
				this.activity.refreshListView.a("上次更新：" + this.activity.emptyText);
			}
			// The current time is recorded before the network check, so it is saved even when no
			// request follows.
			this.activity.emptyText = StringUtils.formatDate(new Date());
			if(!StringUtils.isNetworkAvailable(this.activity.context)) {
				ToastUtils.showToastRes(this.activity.context, R.string.toast_net_disconnect);
				// With no network, code 103 is sent instead of a request.
				this.activity.handler.sendEmptyMessage(103);
			} else {
				this.activity.sendRequest(104);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void b() {
		try {
			if(this.activity.hasMore) {
				if(!StringUtils.isNetworkAvailable(this.activity.context)) {
					ToastUtils.showToastRes(this.activity.context, R.string.toast_net_disconnect);
					this.activity.handler.sendEmptyMessage(103);
				} else {
					// lastId is set to the id of the last loaded message. With an empty list it
					// keeps its earlier value.
					if(this.activity.messages.size() > 0) {
						this.activity.lastId = this.activity.messages.get(this.activity.messages.size() - 1).getId();
					}
					this.activity.sendRequest(105);
				}
			} else {
				// When hasMore is false no request is sent, the toast reports the last row, and
				// code 103 is still sent.
				ToastUtils.showToastRes(this.activity.context, R.string.list_last_row_prompt);
				this.activity.handler.sendEmptyMessage(103);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
