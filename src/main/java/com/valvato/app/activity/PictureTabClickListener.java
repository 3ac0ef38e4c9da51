/*
 * Click handler that builds a fresh CommentPictureFragment on every tap and stores it on the
 * activity. It hands the fragment, the pictures tab titles and tab index 1 to
 * AllTabClickListener.show.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.fragment.CommentPictureFragment;

/**
 * Tab "with pictures" (1): shows the comments of the goods that have pictures.
 */
final class PictureTabClickListener implements View.OnClickListener {

	final CommentShowActivity activity;

	PictureTabClickListener(CommentShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pictureFragment = new CommentPictureFragment();
		AllTabClickListener.show(activity, activity.pictureFragment, activity.pictureTabTitles, 1);
	}
}
