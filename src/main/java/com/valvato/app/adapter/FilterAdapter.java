/*
 * Shows the options of one filter as list rows. Each row inflates filter_listview_item, puts the
 * option's name in the text view, and shows the mark image only where isSelect() is true. The
 * adapter holds the caller's list itself, so setList swaps it and calls notifyDataSetChanged to
 * redraw. A null list at any point is replaced by an empty one and gives zero rows.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one project filter (rate, horizon, security or type): the name of each, and a check
 * mark on the one that is selected.
 */
public final class FilterAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Filter> items;

	public FilterAdapter(Context context, List<Filter> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		setItems(items);
	}

	/**
	 * The list is kept by reference, so later changes the caller makes to it are seen by getCount
	 * and getView.
	 */
	private void setItems(List<Filter> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Filter>();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public Filter getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.filter_listview_item, null);
		}
		Filter item = items.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.filter_item_name);
		ImageView markView = (ImageView) convertView.findViewById(R.id.filter_item_mark);
		nameView.setText(item.getName());
		// Visibility is set both ways because a recycled row may still show the previous option's
		// mark. INVISIBLE keeps the mark's space in the row.
		markView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/**
	 * Shows another filter's options.
	 */
	public void setList(List<Filter> items) {
		setItems(items);
		notifyDataSetChanged();
	}
}
