/*
 * Runs when the popup it is attached to closes. It sets the activity window's alpha back to 1.0,
 * so the screen returns to full opacity once the popup is gone.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class ProjectPopupDismissListener implements
PopupWindow.OnDismissListener {

final ProjectActivity activity;

ProjectPopupDismissListener(ProjectActivity activity) {
this.activity = activity;
}

@Override
public final void onDismiss() {

WindowManager.LayoutParams layoutParams = activity.
getWindow().getAttributes();
layoutParams.alpha = 1.0f;
activity.getWindow().setAttributes(layoutParams);
}
}
