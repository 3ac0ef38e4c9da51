/*
 * Supplies ListView rows for a list of State entries drawn as a vertical timeline, each with a
 * title, a time, top and bottom divider lines and a marker. The first row is styled as the head,
 * with red text, the head marker and a hidden top line. Middle rows get grey text and the regular
 * marker, and the last row hides its bottom line. Rows are recycled through a TimelineHolder tag,
 * and exceptions while binding are swallowed.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.State;

import java.util.ArrayList;
import java.util.List;

public final class TimelineAdapter extends BaseAdapter {

	private List<State> items;
	private Context context;
	private LayoutInflater inflater;

	public TimelineAdapter(Context context, List<State> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		setItems(items);
	}

	private void setItems(List<State> items) {
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList<State>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			TimelineHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.state_listview_item,null);
				holder = new TimelineHolder(this);
				holder.titleText = (TextView) convertView.findViewById(R.id.text_trade_record_monitor_title);
				holder.valueText = (TextView) convertView.findViewById(R.id.text_trade_record_monitor_value);
				holder.topDivider = convertView.findViewById(R.id.trade_record_monitor_top_divider);
				holder.bottomDivider = convertView.findViewById(R.id.trade_record_monitor_bottom_divider);
				holder.marker = convertView.findViewById(R.id.trade_record_monitor_marker);
				convertView.setTag(holder);
			} else {
				holder = (TimelineHolder) convertView.getTag();
			}

			State item = items.get(position);
			// The title comes from getCode04 and the value from getOptionTime, both shown as
			// returned.
			holder.titleText.setText(item.getCode04());
			holder.valueText.setText(item.getOptionTime());

			// Exactly one branch runs per row. With three items, 0 is the head, 1 is a middle row
			// and 2 is the last. With a single item, position 0 takes only the head branch, so its
			// bottom line is not hidden.
			if (position == 0) {
				holder.topDivider.setVisibility(View.INVISIBLE);
				holder.marker.setBackgroundResource(R.drawable.timeline_marker_head);
				holder.titleText.setTextColor(Color.RED);
				holder.valueText.setTextColor(Color.RED);
			} else if (position != 0
					&& position != items.size() - 1) {
				// The top line is made visible again because a recycled head row may have hidden
				// it. The bottom line's visibility is left as the view had it.
				holder.topDivider.setVisibility(View.VISIBLE);
				holder.marker.setBackgroundResource(R.drawable.timeline_marker);
				holder.titleText.setTextColor(Color.parseColor("#999999"));
				holder.valueText.setTextColor(Color.parseColor("#999999"));
			} else if (position == items.size() - 1) {
				// Only the bottom line and the text colours are set here. The top line and marker
				// keep whatever the layout or recycled view had.
				holder.bottomDivider.setVisibility(View.INVISIBLE);
				holder.titleText.setTextColor(Color.parseColor("#999999"));
				holder.valueText.setTextColor(Color.parseColor("#999999"));
			}

		} catch (Exception ex) {
			
		}

		return convertView;
	}

	/**
	 * Swaps the list, with null becoming empty, and asks the list view to rebind so the head and
	 * last styling follow the new size.
	 */
	public void replaceItems(List<State> items) {
		setItems(items);
		notifyDataSetChanged();
	}
}
