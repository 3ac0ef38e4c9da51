/*
 * Negative button of the update offer: only closes the dialog, so no download starts until a later
 * check offers it again.
 */
package com.valvato.app;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
