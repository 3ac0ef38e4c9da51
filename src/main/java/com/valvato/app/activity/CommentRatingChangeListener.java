/*
 * Reacts to the star rating by storing it as a whole-number string in userDegree and then showing
 * or hiding the low-score reason panel. Ratings above 3 clear the four reason strings and hide the
 * panel. Ratings of 3 or less uncheck the four reason boxes and show it.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.RatingBar;

import com.valvato.app.utils.StringUtils;

final class CommentRatingChangeListener implements android.widget.RatingBar.OnRatingBarChangeListener {
	
	final MyCommentDetailActivity activity;

	CommentRatingChangeListener(MyCommentDetailActivity value) {
		this.activity = value;
	}

	@Override
	public final void onRatingChanged(final RatingBar arg0, final float num,
			final boolean arg2) {
		// The cast truncates, so a rating of 2.5 becomes "2" and still counts as a low score.
		this.activity.userDegree = StringUtils.valueOf((int) num);

		if (num > 3) {
			this.activity.difReason1 = "";
			this.activity.difReason2 = "";
			this.activity.difReason3 = "";
			this.activity.difReason4 = "";
			this.activity.reasonLayout.setVisibility(View.GONE);
		} else {
			// 重置状态
			this.activity.reasonBox1.setChecked(false);
			this.activity.reasonBox2.setChecked(false);
			this.activity.reasonBox3.setChecked(false);
			this.activity.reasonBox4.setChecked(false);
			this.activity.reasonLayout.setVisibility(View.VISIBLE);
		}
		
	}

}
