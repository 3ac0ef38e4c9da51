/*
 * Dialog button click handler that closes the dialog on any button press, whatever the value of
 * which.
 */
package com.valvato.app;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	DialogDismissListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
