/*
 * Cancel button of the download dialog: closes the dialog and raises the flag that ApkDownloadTask
 * checks between chunks to stop copying.
 */
package com.valvato.app;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDownloadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.cancelDownload = true;
    }
}
