/*
 * Restores MessageActivity's window to full opacity when its popup closes. It reads the window's
 * LayoutParams, sets alpha to 1.0 and writes them back with setAttributes.
 */
package com.valvato.app.activity;

import android.view.WindowManager;

final class MessagePopupDismissListener
implements android.widget.PopupWindow.OnDismissListener {
    final MessageActivity activity;

    MessagePopupDismissListener(MessageActivity messageactivity) {
        this.activity = messageactivity;
    }

    public final void onDismiss() {
        WindowManager.LayoutParams layoutparams = this.activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(layoutparams);
    }
}
