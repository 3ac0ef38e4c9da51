/*
 * Supplies ListView rows for a list of District items, each showing the district name, and marks
 * one row by background colour. Rows are recycled through a SingleSelectHolder tag. The highlight
 * depends only on the selectedPosition index, which starts at -1, so no row is highlighted until
 * setSelectedPosition is called.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.District;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class SingleSelectAdapter extends BaseAdapter {
	
	private List<District> items;
	private Context context;
	private LayoutInflater inflater;
	private int selectedPosition = -1;

	public SingleSelectAdapter(Context context, List<District> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		setItems(items);
	}
	
	/**
	 * A null argument becomes an empty list, so getCount is 0 rather than throwing.
	 */
	private void setItems(List<District> items) {
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList<District>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public District getItemAt(int position) {
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			SingleSelectHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.base_info_listview_item, null);
				holder = new SingleSelectHolder(this);
				holder.labelText = (TextView) convertView.findViewById(R.id.text_single_select_item_label);
				convertView.setTag(holder);
			} else {
				holder = (SingleSelectHolder) convertView.getTag();
			}
			
			// Both branches set the background because a recycled row keeps the previous row's
			// colour.
			if(selectedPosition == position){
				convertView.setBackgroundColor(ToastUtils.getColor2(context, R.color.select_item_bg_selected));
			}
			else{
				convertView.setBackgroundColor(ToastUtils.getColor2(context, R.color.select_item_bg));
			}

			// The label is bound after the background, so a failure in the lookup here still
			// leaves the background set.
			District item = items.get(position);
			holder.labelText.setText(item.getName());

		} catch (Exception ex) {
			
		}

		return convertView;
	}

	/**
	 * selectedPosition is kept, so the highlight stays on the same index even if it now holds
	 * another district or lies past the end.
	 */
	public void replaceItems(List<District> items) {
		setItems(items);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the index; rows change colour when they are next bound.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
