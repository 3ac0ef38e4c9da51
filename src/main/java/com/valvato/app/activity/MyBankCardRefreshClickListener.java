/*
 * Calls MyBankCardActivity's static openAddBankCard helper with the activity each time the
 * attached view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class MyBankCardRefreshClickListener 
implements android.view.View.OnClickListener 
{
    final MyBankCardActivity activity;

    MyBankCardRefreshClickListener(MyBankCardActivity mybankcardactivity) {
        this.activity = mybankcardactivity;
    }

    public final void onClick(View view) {
        MyBankCardActivity.openAddBankCard(this.activity);
    }
}
