/*
 * Click listener that finishes the CommentShowActivity passed to its constructor, returning to the
 * screen below.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the goods comment screen.
 */
final class BackClickListener22 implements View.OnClickListener {

	final CommentShowActivity activity;

	BackClickListener22(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
