/*
 * Confirm button of the back-key exit prompt: closes the prompt, then finishes every activity
 * recorded in MyApplication's activity stack.
 */
package com.valvato.app;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyApplication.getInstance().finishAllActivities();
    }
}
