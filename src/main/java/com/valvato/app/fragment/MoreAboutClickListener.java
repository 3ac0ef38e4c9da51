/*
 * Opens the about screen from the more fragment's context on click. It passes no extras, unlike
 * the listeners that send an initValues bundle.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.AboutActivity;

final class MoreAboutClickListener implements View.OnClickListener {
	MoreAboutClickListener(MoreFragment paramMoreFragment) {
		moreFragment = paramMoreFragment;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(moreFragment.context, AboutActivity.class);
		moreFragment.context.startActivity(localIntent);
	}

	final MoreFragment moreFragment;
}
