/*
 * Ends MyBankCardActivity by calling its finish() whenever the attached view is clicked; it holds
 * no other state.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyBankCardBackClickListener 
implements android.view.View.OnClickListener {
    final MyBankCardActivity activity;

    MyBankCardBackClickListener(MyBankCardActivity mybankcardactivity) {
        this.activity = mybankcardactivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
