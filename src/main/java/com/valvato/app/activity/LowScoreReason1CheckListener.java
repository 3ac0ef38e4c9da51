/*
 * Keeps difReason1 in step with its checkbox: checking copies reasonLabel1's current text into it,
 * and unchecking resets it to an empty string, which CommentSubmitClickListener treats as no
 * reason chosen.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;

final class LowScoreReason1CheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	final MyCommentDetailActivity activity;

	LowScoreReason1CheckListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton arg0, final boolean arg1) {
		if (arg1) {
			this.activity.difReason1 = this.activity.reasonLabel1.getText().toString();
		} else {
			this.activity.difReason1 = "";
		}
	}

}
