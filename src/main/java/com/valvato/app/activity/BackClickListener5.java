/*
 * Closes the goods detail screen on click: onClick calls finish() on the GoodDetailActivity given
 * to the constructor.
 */
package com.valvato.app.activity;

import android.view.View;

final class BackClickListener5 implements View.OnClickListener {
    final GoodDetailActivity activity;

    BackClickListener5(GoodDetailActivity goodDetailActivity) {
    	activity = goodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
