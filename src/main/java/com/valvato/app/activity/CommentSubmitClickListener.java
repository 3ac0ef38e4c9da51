/*
 * Validates the comment form before submitting. The trimmed text of contentEdit goes into
 * pinglContent, and a rating must have been set. Ratings "1" to "3" also need at least one
 * low-score reason, and every path needs non-empty content before
 * MyCommentDetailActivity.submitComment runs. Each failed check shows a toast instead of
 * submitting.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class CommentSubmitClickListener implements android.view.View.OnClickListener {
	final MyCommentDetailActivity activity;

	CommentSubmitClickListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onClick(final View v) {
		// Trimming makes whitespace-only input count as empty content.
		this.activity.pinglContent = this.activity.contentEdit.getText().toString().trim();
		if (("" == this.activity.userDegree) || (this.activity.userDegree == null)) {
			ToastUtils.showToast(this.activity.context,
					"请评定星级");
		} else if ((this.activity.userDegree.equals("1")) || (this.activity.userDegree.equals("2"))
				|| (this.activity.userDegree.equals("3"))) {
			// A reason counts as chosen when its string is neither null nor empty; the
			// LowScoreReason check listeners fill these strings from the checkbox labels.
			if ((("".equals(this.activity.difReason1)) || (this.activity.difReason1 == null))
					&& (("".equals(this.activity.difReason2)) || (this.activity.difReason2 == null))
					&& (("".equals(this.activity.difReason3)) || (this.activity.difReason3 == null))
					&& (("".equals(this.activity.difReason4)) || (this.activity.difReason4 == null))) {
				ToastUtils.showToast(this.activity.context,
						"至少选择一个低分原因");
			} else {
				if (!"".equals(this.activity.pinglContent) && (this.activity.pinglContent != null)) {
					MyCommentDetailActivity.submitComment(this.activity);
				} else {
					ToastUtils.showToast(this.activity.context,
							"请填写评论内容");
				}
			}
		} else {
			// Any rating other than "1", "2" or "3" skips the reason check and needs only content.
			if (!"".equals(this.activity.pinglContent) && (this.activity.pinglContent != null)) {
				MyCommentDetailActivity.submitComment(this.activity);
			} else {
				ToastUtils.showToast(this.activity.context,
						"请填写评论内容");
			}
		}
	}

}
