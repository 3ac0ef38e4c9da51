/*
 * Switches GoodDetailMoreActivity to tab 1: selectTab(1), then detailLayout is made VISIBLE (0)
 * and the info, spec and comment layouts GONE (8).
 */
package com.valvato.app.activity;

import android.view.View;

final class TabFirstClickListener implements View.OnClickListener {
    final GoodDetailMoreActivity activity;

    TabFirstClickListener(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectTab(1);
    	activity.detailLayout.setVisibility(0);
    	activity.infoLayout.setVisibility(8);
    	activity.specLayout.setVisibility(8);
    	activity.commentLayout.setVisibility(8);
    }
}
