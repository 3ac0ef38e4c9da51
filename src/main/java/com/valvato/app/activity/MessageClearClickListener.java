/*
 * Dismisses MessageActivity's popup window through the activity's static dismissPopup helper
 * whenever the attached view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class MessageClearClickListener
implements android.view.View.OnClickListener {
    final MessageActivity activity;

    MessageClearClickListener(MessageActivity messageactivity) {
        this.activity = messageactivity;
    }

    public final void onClick(View view) {
        MessageActivity.dismissPopup(this.activity.popupWindow);
    }
}
