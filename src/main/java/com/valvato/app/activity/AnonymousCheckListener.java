/*
 * Keeps MyCommentDetailActivity's anonymous field in step with the checkbox, stored as a letter
 * string rather than a boolean.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;

/**
 * Sets anonymous (niming) to "S" when the anonymous box is checked and "F" when unchecked.
 */
final class AnonymousCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final MyCommentDetailActivity activity;

	AnonymousCheckListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton arg0, final boolean arg1) {
		// Until the box first changes, anonymous keeps whatever value the activity set.
		if (arg1) {
			this.activity.anonymous = "S";
		} else {
			this.activity.anonymous = "F";
		}
	}

}
