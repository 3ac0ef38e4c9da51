/*
 * Applies a child tap in the shop filter popup to ShopFragment's filter fields, choosing the field
 * by group position 0 to 3. It then records the child in that group's menu and invalidates the
 * adapter so the list redraws.
 */
package com.valvato.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class FilterChildClickListener implements ExpandableListView.OnChildClickListener
{
	final ShopFilterPopup popup;
	
	FilterChildClickListener(ShopFilterPopup popup)
	{
		this.popup=popup;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id)
	{
		if (groupPosition == 0)
		{
			// A type whose FId is "0" also moves selectedIndex and takes parentId from goodTypeIds
			// one slot ahead: child 2 gives selectedIndex 3 and goodTypeIds[3]. Other types use
			// their own id as parentId.
			if (popup.fragment.goodTypes.get(childPosition).getFId().equals("0"))
			{
				popup.fragment.selectedIndex = childPosition + 1;
				popup.fragment.parentId = popup.fragment.goodTypeIds[childPosition + 1];
				popup.fragment.goodType = popup.fragment.goodTypes.get(childPosition).id;
			}
			
			else
			{
				popup.fragment.parentId = popup.fragment.goodTypes.get(childPosition).getId();
				popup.fragment.goodType = popup.fragment.goodTypes.get(childPosition).id;
			}
		}
		else if (1 == groupPosition)
		{
			popup.fragment.priceRange = String.valueOf(childPosition);
		}
		else if (2 == groupPosition)
		{
			popup.fragment.sort = String.valueOf(childPosition);
		}
		else if (3 == groupPosition)
		{
			popup.fragment.rushType = popup.fragment.goodTypeCodes[childPosition];
		}
		popup.fragment.filterMenus.get(groupPosition).position=childPosition;
		popup.fragment.filterAdapter.notifyDataSetInvalidated();
		// Returning false leaves the click unconsumed.
		return false;
	}
}
