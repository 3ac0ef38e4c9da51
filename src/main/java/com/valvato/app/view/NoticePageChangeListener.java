/*
 * Keeps the banner's dots and title in step with the pager. On each selected page, the dot at
 * position % count gets the white drawable, every other dot gets the black one, and the title
 * shows that item's title.
 */
package com.valvato.app.view;

import android.support.v4.view.ViewPager;

import com.valvato.app.R;

/**
 * 轮播图翻页：当前页的指示点变白，其余变黑，并显示该页标题
 */
final class NoticePageChangeListener implements ViewPager.OnPageChangeListener {
	final Notice notice;

	NoticePageChangeListener(Notice notice) {
		this.notice = notice;
	}

	@Override
	public void onPageSelected(int position) {
		// Returns before the modulo when there are no items.
		if (notice.count == 0) {
			return;
		}
		int index = position % notice.count;
		for (int i = 0; i < notice.dots.length; i++) {
			notice.dots[i].setBackgroundResource(i == index ? R.drawable.xc_circle_white
					: R.drawable.xc_circle_black);
		}
		notice.titleView.setText(notice.items.get(index).getImageTitle());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
