package com.valvato.app.activity;

import android.content.Context;
import android.widget.TextView;

import com.valvato.app.utils.SmsCountdownTimer;

/**
 * Countdown shown on the detail screen; when it runs out, the detail is loaded again.
 */
final class GoodDetailCountDown extends SmsCountdownTimer {
    final GoodDetailActivity activity;

    GoodDetailCountDown(GoodDetailActivity goodDetailActivity, long l, Context 
    context, TextView view, String s, String s1) {
        super(l, context, view, s, s1, (byte)0);
        activity =goodDetailActivity;
    }

    @Override
    public final void onCountdownEnd() {
    	// Reloading refreshes the detail once the countdown has ended.
    	activity.loadDetail();
    }
}
