/*
 * Brings MyAddressActivity's window back to full opacity when its popup is dismissed, by setting
 * the LayoutParams alpha to 1.0 and reapplying them.
 */
package com.valvato.app.activity;

import android.view.WindowManager;

final class MyAddressPopupDismissListener
implements android.widget.PopupWindow.OnDismissListener
{
	final MyAddressActivity activity;
	
	MyAddressPopupDismissListener(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1.0F;
		activity.getWindow().setAttributes(params);
	}
}
