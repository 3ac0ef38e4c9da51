/*
 * Opens the tapped banner's link in WebActivity, passing the title and url in a Bundle under the
 * initValues extra. The virtual page position is reduced modulo the item count: position 7 with 3
 * items opens item 1.
 */
package com.valvato.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.WebActivity;
import com.valvato.app.model.ShufflingImage;
import com.valvato.app.utils.StringUtils;

/**
 * 点击轮播图：在网页中打开该广告的链接
 */
final class NoticeItemClickListener implements View.OnClickListener {
	final NoticePagerAdapter adapter;
	// 虚拟页码，取模后才是广告的下标
	final int position;

	NoticeItemClickListener(NoticePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Notice notice = adapter.notice;
		// With no items there is no modulo to take and no link to open.
		if (notice.count == 0) {
			return;
		}
		ShufflingImage image = notice.items.get(position % notice.count);
		// A banner without a link does nothing when tapped.
		if (StringUtils.isEmpty(image.getLinkUrl())) {
			return;
		}
		Intent intent = new Intent(notice.context, WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", image.getImageTitle());
		bundle.putString("url", image.getLinkUrl());
		intent.putExtra("initValues", bundle);
		notice.context.startActivity(intent);
	}
}
