package com.valvato.app.activity;

import android.widget.CompoundButton;

/**
 * Sets commentType to "S" when checked and "F" when unchecked.
 */
final class GoodBadCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final MyCommentDetailActivity activity;

	GoodBadCheckListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton arg0, final boolean arg1) {
		if (arg1) {
			this.activity.anonymous = "S";
		} else {
			this.activity.anonymous = "F";
		}
	}

}
