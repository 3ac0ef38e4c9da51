/*
 * Ends GoodDetailMoreActivity when the view is clicked by calling finish(), returning to the
 * screen that started it.
 */
package com.valvato.app.activity;

import android.view.View;

final class MoreBackClickListener implements View.OnClickListener {
    final GoodDetailMoreActivity activity;

    MoreBackClickListener(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
