/*
 * Switches to tab 3: calls selectTab(3), makes specLayout VISIBLE (0) and hides the detail, info
 * and comment layouts with GONE (8).
 */
package com.valvato.app.activity;

import android.view.View;

final class TabThirdClickListener implements View.OnClickListener {
    final GoodDetailMoreActivity activity;

    TabThirdClickListener(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectTab(3);
    	activity.detailLayout.setVisibility(8);
    	activity.infoLayout.setVisibility(8);
    	activity.specLayout.setVisibility(0);
    	activity.commentLayout.setVisibility(8);
    }
}
