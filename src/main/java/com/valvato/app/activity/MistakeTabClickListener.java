/*
 * Each tap builds a fresh CommentMistakeFragment and keeps it in mistakeFragment. It then calls
 * AllTabClickListener.show with that fragment, mistakeTabTitles and index 4.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.CommentMistakeFragment;

/**
 * Tab "bad" (4): shows the bad comments of the goods.
 */
final class MistakeTabClickListener implements View.OnClickListener {

	final CommentShowActivity activity;

	MistakeTabClickListener(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mistakeFragment = new CommentMistakeFragment();
		AllTabClickListener.show(activity, activity.mistakeFragment, activity.mistakeTabTitles, 4);
	}
}
