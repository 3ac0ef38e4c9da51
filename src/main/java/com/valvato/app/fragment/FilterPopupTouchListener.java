/*
 * Dismisses the shop filter popup on any touch of the view it is attached to, and returns true so
 * the touch event counts as consumed.
 */
package com.valvato.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class FilterPopupTouchListener implements View.OnTouchListener
{
	final ShopFilterPopup popup;
	
	FilterPopupTouchListener(ShopFilterPopup popup)
	{
		this.popup=popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		popup.dismiss();
		return true;
	}
}
