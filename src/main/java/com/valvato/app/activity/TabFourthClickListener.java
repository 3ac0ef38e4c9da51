/*
 * Switches to tab 4, showing only commentLayout, and requests comments with code 111 on every
 * click, so the list reloads each time the tab is chosen.
 */
package com.valvato.app.activity;

import android.view.View;

final class TabFourthClickListener implements View.OnClickListener {
    final GoodDetailMoreActivity activity;

    TabFourthClickListener(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectTab(4);
    	activity.detailLayout.setVisibility(8);
    	activity.infoLayout.setVisibility(8);
    	activity.specLayout.setVisibility(8);
    	activity.commentLayout.setVisibility(0);
    	activity.requestCommentData(111);
    }
}
