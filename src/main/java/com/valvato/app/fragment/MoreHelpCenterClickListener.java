/*
 * Opens the help center screen from the more fragment on click. It sends no extras and makes no
 * login check, so it opens for users who are not logged in.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.HelpCenterActivity;

final class MoreHelpCenterClickListener implements View.OnClickListener {
	MoreHelpCenterClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(moreFragment.context, HelpCenterActivity.class);
		moreFragment.context.startActivity(localIntent);
	}

	final MoreFragment moreFragment;
}
