/*
 * Receives group taps in the shop filter list without acting on them. Returning false lets the
 * ExpandableListView expand or collapse the group as usual.
 */
package com.valvato.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class FilterGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final ShopFilterPopup popup;
	
	FilterGroupClickListener(ShopFilterPopup popup)
	{
		this.popup=popup;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id)
	{
		return false;
	}
}
