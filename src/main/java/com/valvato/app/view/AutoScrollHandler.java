/*
 * On message 0, advances the banner pager by one page and posts the same message again 4000 ms
 * later. One message therefore keeps the loop running until it is removed from the queue.
 */
package com.valvato.app.view;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播图自动滚动：每4秒翻到下一页
 */
final class AutoScrollHandler extends Handler {
	final Notice notice;

	AutoScrollHandler(Notice notice) {
		this.notice = notice;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			notice.viewPager.setCurrentItem(notice.viewPager.getCurrentItem() + 1);
			sendEmptyMessageDelayed(0, 4000);
		}
	}
}
