/*
 * Builds the full-screen filter popup for ShopFragment. It inflates the filter layout into the
 * fragment's view fields, fills an expandable list with one group per filterLabels entry, and
 * attaches the touch, close, group and child listeners. Those listeners read and write the
 * fragment's fields through this popup, so the fragment holds the state they share. The title
 * click listener is supplied by the caller.
 */
package com.valvato.app.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.adapter.FilterAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShopFilterPopup extends PopupWindow
{
	final ShopFragment fragment;
	
	public ShopFilterPopup(ShopFragment fragment,Context context,View.OnClickListener listener)
	{
		super(context);
		this.fragment=fragment;
		try
		{
			// Exceptions here are caught without logging, and setupContent below runs either way.
			fragment.filterView=((LayoutInflater)fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.popup_filter, null);
			fragment.tvFilterTitle=(TextView)fragment.filterView.findViewById(R.id.tvFilterTitle);
			fragment.tvFilterValue=(TextView)fragment.filterView.findViewById(R.id.tvFilterValue);
			fragment.filterList=(ExpandableListView)fragment.filterView.findViewById(R.id.filterList);
		}
		catch (Exception e)
		{
			
		}
		setupContent();
		try
		{
			fragment.filterView.setOnTouchListener(new FilterPopupTouchListener(this));
			fragment.tvFilterValue.setOnClickListener(new FilterPopupCloseListener(this));
			fragment.filterList.setOnGroupClickListener(new FilterGroupClickListener(this));
			fragment.filterList.setOnChildClickListener(new FilterChildClickListener(this));
		}
		catch (Exception e)
		{
			
		}
		fragment.tvFilterTitle.setOnClickListener(listener);
	}
	
	private void setupContent()
	{
		// Each group map holds only its label under "txt". The chosen child of each group lives in
		// filterMenus, which the adapter also receives.
		fragment.filterData=new ArrayList<Map<String, Object>>();
		for (int i=0; i < ShopFragment.filterLabels.length; i++)
		{
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("txt", ShopFragment.filterLabels[i]);// 组名称
			fragment.filterData.add(map);
		}
		fragment.filterAdapter=new FilterAdapter2(fragment.activity, fragment.filterData, fragment.filterMenus);
		fragment.filterList.setAdapter(fragment.filterAdapter);
		this.setContentView(fragment.filterView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.anim_popup_dir);
		// 0xB0000000 is ARGB black with alpha 0xB0 (176 of 255), which dims the screen behind the
		// full-size, focusable popup.
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}
}
