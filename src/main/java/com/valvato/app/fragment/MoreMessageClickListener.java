/*
 * Opens the message screen only when the more fragment has a userId. An empty userId calls the
 * fragment's redirectToLogin instead, and no message screen is started.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.MessageActivity;
import com.valvato.app.utils.StringUtils;

final class MoreMessageClickListener implements View.OnClickListener {
	MoreMessageClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(moreFragment.userId)) {
			moreFragment.redirectToLogin();
		} else {
			Intent localIntent = new Intent(moreFragment.context,
					MessageActivity.class);
			moreFragment.context.startActivity(localIntent);
		}
	}

	final MoreFragment moreFragment;
}
