/*
 * Lists Address entries, one row each with name, mobile number and shipping address, and a marker
 * icon that appears only on the selected entry. getView takes the ImageTextHolder stored in a
 * recycled row's tag, or inflates notice_item2 and builds one, then binds the address at the
 * position. updateItems replaces the backing list and triggers a redraw.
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
import com.valvato.app.model.Address;

import java.util.ArrayList;
import java.util.List;

public final class NoticeAdapter2 extends BaseAdapter {
	private List<Address> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return items.get(position);
	}

	public NoticeAdapter2(Context context, List<Address> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

	/**
	 * Stores the given list itself, not a copy. Null becomes an empty list, so getCount returns 0.
	 */
	private void setItems(List<Address> itemLists) {
		if (itemLists != null) {
			this.items = itemLists;
		} else {
			this.items = new ArrayList<Address>();
		}
	}

	public final int getCount() {
		return this.items.size();
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		ImageTextHolder holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				// Recycled rows reuse the holder attached at inflation, so the four view lookups
				// run once per row view.
				holder = (ImageTextHolder) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.notice_item2, null);
				try {
					holder = new ImageTextHolder(this);
					holder.titleText = (TextView) currentView.findViewById(R.id.noticeTitleText);
					holder.subtitleText = (TextView) currentView.findViewById(R.id.subtitleText);
					holder.priceText = (TextView) currentView.findViewById(R.id.priceText);
					holder.icon = (ImageView) currentView.findViewById(R.id.icon);
					currentView.setTag(holder);
				} catch (Exception e) {
					return currentView;
				}
			}
		} catch (Exception e) {
			return view;
		}

		try {
			Address address = items.get(position);
			holder.titleText.setText(address.getName());
			holder.subtitleText.setText(address.getMobile());
			holder.priceText.setText(address.getShippingAddress());
			// Visibility is set in both branches because a recycled row may still show the marker
			// from an earlier selected address. GONE also removes the icon's space from the
			// layout.
			if (address.isSelect()) {
				holder.icon.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// 数据异常时仍返回当前视图
		}

		return currentView;
	}

	public final void updateItems(List<Address> itemLists) {
		this.setItems(itemLists);
		this.notifyDataSetChanged();
	}
}
