package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

/**
 * Checks the comment form before submitting: a rating is required, ratings 1 to 3 need at least
 * one reason, and content must be non-empty.
 */
final class CommentSubmitClickListener implements android.view.View.OnClickListener {
	final MyCommentDetailActivity activity;

	CommentSubmitClickListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onClick(final View v) {
		// The content is trimmed, so input made only of spaces counts as empty.
		this.activity.content = this.activity.contentEdit.getText().toString().trim();
		// The "" check compares references, so only the null check reliably catches a missing
		// rating.
		if (("" == this.activity.level) || (this.activity.level == null)) {
			ToastUtils.showToast(this.activity.context,
					"请评定星级");
		} else if ((this.activity.level.equals("1")) || (this.activity.level.equals("2"))
				|| (this.activity.level.equals("3"))) {
			// A reason counts as chosen when it is neither null nor an empty string.
			if ((("".equals(this.activity.reason1)) || (this.activity.reason1 == null))
					&& (("".equals(this.activity.reason2)) || (this.activity.reason2 == null))
					&& (("".equals(this.activity.reason3)) || (this.activity.reason3 == null))
					&& (("".equals(this.activity.reason4)) || (this.activity.reason4 == null))) {
				ToastUtils.showToast(this.activity.context,
						"至少选择一个低分原因");
			} else {
				if (!"".equals(this.activity.content) && (this.activity.content != null)) {
					this.activity.submitComment();
				} else {
					ToastUtils.showToast(this.activity.context,
							"请填写评论内容");
				}
			}
		} else {
			// Ratings above 3 skip the reason check and need only content.
			if (!"".equals(this.activity.content) && (this.activity.content != null)) {
				this.activity.submitComment();
			} else {
				ToastUtils.showToast(this.activity.context,
						"请填写评论内容");
			}
		}
	}

}
