/*
 * Keeps difReason2 in step with its checkbox: checking copies reasonLabel2's current text into it,
 * and unchecking resets it to an empty string, which CommentSubmitClickListener treats as no
 * reason chosen.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;

final class LowScoreReason2CheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	final MyCommentDetailActivity activity;

	LowScoreReason2CheckListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton arg0, final boolean arg1) {
		if (arg1) {
			this.activity.difReason2 = this.activity.reasonLabel2.getText().toString();
		} else {
			this.activity.difReason2 = "";
		}
	}

}
