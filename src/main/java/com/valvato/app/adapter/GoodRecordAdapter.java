/*
 * Lists the purchase records of one product, one good_record_listview_item per GoodRecord, showing
 * the user name, the amount followed by 件, the purchase time and the result text. updateItems
 * swaps the whole list and calls notifyDataSetChanged. A null list gives zero rows instead of
 * failing.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.GoodRecord;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品的购买记录：用户名、份数、时间、结果。
 */
public final class GoodRecordAdapter extends BaseAdapter {

	private List<GoodRecord> items;
	private final LayoutInflater inflater;

	public GoodRecordAdapter(Context context, List<GoodRecord> items) {
		this.inflater = LayoutInflater.from(context);
		setItems(items);
	}

	private void setItems(List<GoodRecord> items) {
		this.items = items != null ? items : new ArrayList<GoodRecord>();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.good_record_listview_item, null);
		}
		// Row views are reused but looked up again on every call. The time string is parsed with
		// StringUtils.toLong and passed to new Date, so it must be in milliseconds since the
		// epoch. getIsSuccess is shown exactly as it was received.
		GoodRecord record = items.get(position);
		((TextView) convertView.findViewById(R.id.record_username)).setText(record.getUsername());
		((TextView) convertView.findViewById(R.id.record_amount)).setText(record.getAmount() + "件");
		((TextView) convertView.findViewById(R.id.record_time))
				.setText(StringUtils.formatDateTime(new Date(StringUtils.toLong(record.getTime()))));
		((TextView) convertView.findViewById(R.id.record_result)).setText(record.getIsSuccess());
		return convertView;
	}

	public void updateItems(List<GoodRecord> items) {
		setItems(items);
		notifyDataSetChanged();
	}
}
