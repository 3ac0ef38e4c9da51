/*
 * Caches one review row's child views, including the review button and badge whose visibility
 * depends on status; the byte constructor only delegates to the private one.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 待评论 项视图
 */
final class CommentHolder {
	TextView titleView;
	TextView priceSignView;
	ImageView photoView;
	TextView attrView;
	TextView priceView;
	TextView quantityView;
	TextView badgeView;
	TextView commentButton;

	final CommentAdapter owner;
	private CommentHolder(CommentAdapter commentAdapter) {
		this.owner = commentAdapter;
	}

	CommentHolder(CommentAdapter commentAdapter, byte marker) {
		this(commentAdapter);
	}
}
