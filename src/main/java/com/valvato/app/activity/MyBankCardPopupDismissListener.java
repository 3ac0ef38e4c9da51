/*
 * Returns MyBankCardActivity's window to full opacity when its popup closes, setting the
 * LayoutParams alpha to 1.0 and reapplying them with setAttributes.
 */
package com.valvato.app.activity;

final class MyBankCardPopupDismissListener
implements android.widget.PopupWindow.OnDismissListener
{
	final MyBankCardActivity activity;
	
	MyBankCardPopupDismissListener(MyBankCardActivity mybankcardactivity) {
		activity = mybankcardactivity;
	}

	public final void onDismiss() {
		android.view.WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
		layoutparams.alpha = 1.0F;
		activity.getWindow().setAttributes(layoutparams);
	}
}
