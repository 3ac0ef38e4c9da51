/*
 * Reacts to a click on one of the shop's category labels. It highlights the label passed at
 * construction in red and resets the other labels, clears the keyword and filter fields, and
 * reloads using that category's id from goodTypeIds.
 */
package com.valvato.app.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

final class ShopFilterClickListener implements View.OnClickListener
{
	final ShopFragment fragment;
	private final ArrayList items;
	private final TextView selectedView;
	
	ShopFilterClickListener(ShopFragment fragment,ArrayList items,TextView selectedView)
	{
		this.fragment=fragment;
		this.items=items;
		this.selectedView=selectedView;
	}
	
	@Override
	public void onClick(View v)
	{
		// 取得点击的标签索引值
		for (int i=0; i < items.size(); i++)
		{
			// The match compares against the label given at construction, not the clicked view v.
			// If no item matches, selectedIndex keeps its old value.
			if (selectedView.equals(items.get(i)))
			{
				selectedView.setTextColor(Color.parseColor("#ff0000"));
				fragment.selectedIndex=i;
			}
			else
			{
				((TextView)items.get(i)).setTextColor(Color.parseColor("#333333"));
				((TextView)items.get(i)).setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}
		
		// 筛选条件重置
		fragment.rushType="";
		fragment.keyword="";
		fragment.sort="";
		fragment.priceRange="";
		// categoryFilter is set to -1, which matches no child, while the other three menus go back
		// to their first entry.
		fragment.categoryFilter.position=-1;
		fragment.priceFilter.position=0;
		fragment.sortFilter.position=0;
		fragment.rushFilter.position=0;
		// 购买分类
		fragment.goodType=fragment.goodTypeIds[fragment.selectedIndex];
		// 父类ID
		fragment.parentId=fragment.goodTypeIds[fragment.selectedIndex];
		
		fragment.loadGoodTypes();
	}
}
