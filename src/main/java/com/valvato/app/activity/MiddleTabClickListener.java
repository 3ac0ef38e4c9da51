/*
 * Each tap builds a fresh CommentMiddleFragment and keeps it in middleFragment. It then calls
 * AllTabClickListener.show with that fragment, middleTabTitles and index 3.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.CommentMiddleFragment;

/**
 * Tab "middle" (3): shows the middle comments of the goods.
 */
final class MiddleTabClickListener implements View.OnClickListener {

	final CommentShowActivity activity;

	MiddleTabClickListener(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.middleFragment = new CommentMiddleFragment();
		AllTabClickListener.show(activity, activity.middleFragment, activity.middleTabTitles, 3);
	}
}
