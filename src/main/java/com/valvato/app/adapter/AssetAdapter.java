/*
 * Feeds a list widget with one row per DebtInfo, showing its title, earned amount, recycling
 * amount and redemption date. getView takes the AssetViewHolder stored in a recycled row's tag, or
 * inflates asset_item and builds a holder once, then fills that holder's views from the item at
 * the position. updateItems swaps the backing list and asks the widget to redraw.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AssetAdapter extends BaseAdapter {
	private List<DebtInfo> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return items.get(position);
	}

	public AssetAdapter(Context context, List<DebtInfo> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later edits to that list appear after
	 * notifyDataSetChanged. A null list becomes an empty one, so getCount returns 0 instead of
	 * failing.
	 */
	private void setItems(List<DebtInfo> itemLists) {
		if (itemLists != null) {
			this.items = itemLists;
		} else {
			this.items = new ArrayList<DebtInfo>();
		}
	}

	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Ids are plain positions, so they shift whenever the list is replaced or reordered.
	 */
	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		AssetViewHolder holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				// A recycled row already carries the holder attached at inflation, so no view
				// lookups are repeated.
				holder = (AssetViewHolder) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.asset_item, null);
				try {
					holder = new AssetViewHolder(this);
					holder.nameText = (TextView) currentView.findViewById(R.id.nameText);
					// The debt icon is the same for every row, so it is set once when the row is
					// created rather than on each bind.
					holder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.debt_item_icon, 0, 0, 0);
					holder.valueText = (TextView) currentView.findViewById(R.id.valueText);
					holder.otherText = (TextView) currentView.findViewById(R.id.otherText);
					holder.dateText = (TextView) currentView.findViewById(R.id.dateText);
					currentView.setTag(holder);
				} catch (Exception e) {
					return currentView;
				}
			}
		} catch (Exception e) {
			return view;
		}

		try {
			DebtInfo debtInfo = items.get(position);
			holder.nameText.setText(debtInfo.getTitle());

			Double earnAmount = StringUtils.toDouble(debtInfo.getEarnAmount());
			holder.valueText.setText(StringUtils.formatMoney(earnAmount) + "元");

			Double recyclingAmount = StringUtils.toDouble(debtInfo.getRecyclingAmount());
			holder.otherText.setText(StringUtils.formatMoney(recyclingAmount) + "元");

			// Redemption date is epoch milliseconds as a string; a bad value leaves the date blank.
			try {
				holder.dateText.setText(StringUtils.formatDateTime(new Date(Long.parseLong(debtInfo.getRedemptionDate()))));
			} catch (NumberFormatException e) {
				holder.dateText.setText("");
			}
		} catch (Exception e) {
			// 数据异常时仍返回当前视图
		}

		return currentView;
	}

	public final void updateItems(List<DebtInfo> itemLists) {
		this.setItems(itemLists);
		this.notifyDataSetChanged();
	}
}
