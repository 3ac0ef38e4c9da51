/*
 * Closes the comment detail screen by finishing its activity when the bound view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class CommentDetailBackListener implements android.view.View.OnClickListener {
	final MyCommentDetailActivity activity;

	CommentDetailBackListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

}
