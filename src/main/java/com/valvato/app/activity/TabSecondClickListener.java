/*
 * Switches to tab 2, showing only infoLayout, and fills its two tip lines from activity.summary.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;

final class TabSecondClickListener implements View.OnClickListener {
    final GoodDetailMoreActivity activity;

    TabSecondClickListener(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectTab(2);
    	activity.detailLayout.setVisibility(8);
    	activity.infoLayout.setVisibility(0);
    	activity.specLayout.setVisibility(8);
    	activity.commentLayout.setVisibility(8);
    	// Each line is a string resource prefix, a number and a string resource suffix; e.g. a
    	// totalCount of 12 gives the total label, "12", then the top_right_unit text.
    	activity.tipTotalView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.goods_detail_info_total)))).append(activity.summary.getTotalCount()).append(activity.getResources().getString(R.string.top_right_unit)).toString());
    	activity.tipCountView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.goods_detail_info_sales)))).append(activity.summary.getSoldCount()).append(activity.getResources().getString(R.string.faq_a2_2)).toString());
    }
}
