/*
 * Opens the feedback screen on click. Unlike the message entry it does not check userId, so it
 * also opens for users who are not logged in.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.FeedbackActivity;

final class MoreFeedbackClickListener implements View.OnClickListener {
	MoreFeedbackClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(moreFragment.context, FeedbackActivity.class);
		moreFragment.context.startActivity(localIntent);
	}

	final MoreFragment moreFragment;
}
