/*
 * Starts a delete request on MessageActivity. While activity.deleting is set, a click only shows a
 * toast; otherwise it marks deleting, dismisses the popup and sends request 2.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class MessageActionClickListener implements android.view.View.OnClickListener
{
	final MessageActivity activity;
	
	MessageActionClickListener(MessageActivity messageactivity)
	{
		activity = messageactivity;
	}

	public final void onClick(View view)
	{
		if (activity.deleting)
		{
			ToastUtils.showToastRes(activity.context, 0x7f0a0077);
			return;
		} else
		{
			activity.markDeleting();
			MessageActivity.dismissPopup(activity.popupWindow);
			activity.sendRequest(2);
			return;
		}
	}
}
