/*
 * Holds one row's name, phone and address text views and an icon, together with the NoticeAdapter
 * that created it; the byte constructor only delegates to the private one.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView项目的内容
 */
final class CartItemHolder {
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    ImageView iconView;
	final NoticeAdapter owner;
	private CartItemHolder(NoticeAdapter noticeAdapter) {
		this.owner = noticeAdapter;
	}

	CartItemHolder(NoticeAdapter noticeAdapter, byte marker) {
		this(noticeAdapter);
	}
}
