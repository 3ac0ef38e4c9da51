/*
 * Calls MyBankCardActivity's static openAddBankCard helper whenever the attached view is clicked,
 * just as MyBankCardRefreshClickListener does.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyBankCardRetryClickListener 
implements android.view.View.OnClickListener {
    final MyBankCardActivity activity;

    MyBankCardRetryClickListener(MyBankCardActivity mybankcardactivity) {
        this.activity = mybankcardactivity;
    }

    public final void onClick(View view) {
        MyBankCardActivity.openAddBankCard(this.activity);
    }
}
