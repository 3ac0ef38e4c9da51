/*
 * Positive button of the update offer: closes the offer, then opens the download dialog, which
 * starts fetching the package.
 */
package com.valvato.app;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showUpdateDialog();
    }
}
