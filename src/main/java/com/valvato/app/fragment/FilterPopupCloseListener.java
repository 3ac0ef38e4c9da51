/*
 * Closes the shop filter popup when the view it is attached to is clicked.
 */
package com.valvato.app.fragment;

import android.view.View;

final class FilterPopupCloseListener implements View.OnClickListener
{
	final ShopFilterPopup popup;
	
	FilterPopupCloseListener(ShopFilterPopup popup)
	{
		this.popup=popup;
	}
	
	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}
}
