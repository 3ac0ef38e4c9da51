/*
 * Lists TzRecord entries as rows of user name, amount followed by 元, and a date. getView takes the
 * OrderViewHolder2 stored in a recycled row's tag, or inflates order_list_item2 and fills a new
 * holder, then binds the record at the position. updateItems replaces the backing list, turning
 * null into an empty list, and asks the widget to redraw.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.TzRecord;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class OrderListAdapter2 extends BaseAdapter {
	private List<TzRecord> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return items.get(position);
	}

	public OrderListAdapter2(Context context, List<TzRecord> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

	private void setItems(List<TzRecord> itemLists) {
		if (itemLists != null) {
			this.items = itemLists;
		} else {
			this.items = new ArrayList<TzRecord>();
		}
	}

	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Ids mirror positions, so they change when the list is replaced.
	 */
	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		OrderViewHolder2 holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				holder = (OrderViewHolder2) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.order_list_item2, null);
				try {
					holder = new OrderViewHolder2(this);
					holder.nameText = (TextView) currentView.findViewById(R.id.recordNameText);
					holder.priceText = (TextView) currentView.findViewById(R.id.recordAmountText);
					holder.dateText = (TextView) currentView.findViewById(R.id.recordDateText);
					currentView.setTag(holder);
				} catch (Exception e) {
					return currentView;
				}
			}
		} catch (Exception e) {
			return view;
		}

		try {
			TzRecord record = items.get(position);
			holder.nameText.setText(record.getUsername());
			holder.priceText.setText(StringUtils.formatMoney(StringUtils.toDouble(record.getAmount())) + "元");
			// The time string is parsed as epoch milliseconds. A non-numeric value throws
			// NumberFormatException, which the catch below absorbs, so the date view keeps
			// whatever text the row showed before.
			holder.dateText.setText(StringUtils.formatDate(new Date(Long.parseLong(record.getTime()))));
		} catch (Exception e) {
			// 数据异常时仍返回当前视图
		}

		return currentView;
	}

	public final void updateItems(List<TzRecord> itemLists) {
		this.setItems(itemLists);
		this.notifyDataSetChanged();
	}
}
