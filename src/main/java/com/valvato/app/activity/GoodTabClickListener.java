/*
 * Each tap builds a fresh CommentGoodFragment and keeps it in goodFragment. It then calls
 * AllTabClickListener.show with that fragment, goodTabTitles and index 2.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.CommentGoodFragment;

/**
 * Tab "good" (2): shows the good comments of the goods.
 */
final class GoodTabClickListener implements View.OnClickListener {

	final CommentShowActivity activity;

	GoodTabClickListener(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goodFragment = new CommentGoodFragment();
		AllTabClickListener.show(activity, activity.goodFragment, activity.goodTabTitles, 2);
	}
}
