/*
 * Lists PlanInfo entries using the asset_item layout. Each row shows the title with a type icon,
 * the earned and recycling amounts in 元, and the lock end time. getView takes the
 * ProductDetailViewHolder stored in a recycled row's tag, or inflates a row and builds the holder,
 * then binds the plan at the position. updateItems replaces the list, turning null into an empty
 * one, and asks the widget to redraw.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProductDetailAdapter extends BaseAdapter {
	private List<PlanInfo> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return items.get(position);
	}

	public ProductDetailAdapter(Context context, List<PlanInfo> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

	/**
	 * Keeps the caller's list itself, not a copy, so edits to it appear after
	 * notifyDataSetChanged.
	 */
	private void setItems(List<PlanInfo> itemLists) {
		if (itemLists != null) {
			this.items = itemLists;
		} else {
			this.items = new ArrayList<PlanInfo>();
		}
	}

	public final int getCount() {
		return this.items.size();
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		ProductDetailViewHolder holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				// A recycled row reuses its attached holder, so the lookups below run only for
				// newly inflated rows.
				holder = (ProductDetailViewHolder) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.asset_item, null);
				try {
					holder = new ProductDetailViewHolder(this);
					holder.nameText = (TextView) currentView.findViewById(R.id.nameText);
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
			PlanInfo planInfo = items.get(position);
			holder.nameText.setText(planInfo.getTitle());

			// The type string is converted to an int. Only 4 gets the product_month icon; 1 to 3
			// and every other value get order_list_i3. The icon is set on each bind, not at
			// inflation, because it differs between rows.
			int type = StringUtils.toInt(planInfo.getType());
			switch (type) {
			case 1:
			case 2:
			case 3:
				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_list_i3, 0, 0, 0);
				break;
			case 4:
				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_month, 0, 0, 0);
				break;
			default:
				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_list_i3, 0, 0, 0);
				break;
			}

			Double earnAmount = StringUtils.toDouble(planInfo.getEarnAmount());
			holder.valueText.setText(StringUtils.formatMoney(earnAmount) + "元");

			Double recyclingAmount = StringUtils.toDouble(planInfo.getRecyclingAmount());
			holder.otherText.setText(StringUtils.formatMoney(recyclingAmount) + "元");

			// The lock end time is parsed as epoch milliseconds. A value that is not a number
			// throws, the catch below ends binding, and the date view keeps its earlier text.
			holder.dateText.setText(StringUtils.formatDateTime(new Date(Long.parseLong(planInfo.getLockEndTime()))));
		} catch (Exception e) {
			// 数据异常时仍返回当前视图
		}

		return currentView;
	}

	public final void updateItems(List<PlanInfo> itemLists) {
		this.setItems(itemLists);
		this.notifyDataSetChanged();
	}
}
