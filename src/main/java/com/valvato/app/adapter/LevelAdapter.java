/*
 * Shows one row per Product with its plan name and a lettered level icon. getView takes the
 * LevelViewHolder stored in a recycled row's tag, or inflates level_item and builds the holder,
 * then sets the title and picks the icon from the product's type. The class has no method to
 * replace its list after construction.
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
import com.valvato.app.model.Product;

import java.util.ArrayList;
import java.util.List;

public final class LevelAdapter extends BaseAdapter {
	private List<Product> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return items.get(position);
	}

	public LevelAdapter(Context context, List<Product> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Stores the caller's list itself; a null list becomes an empty one, so getCount returns 0
		// instead of failing.
		if (itemLists != null) {
			this.items = itemLists;
		} else {
			this.items = new ArrayList<Product>();
		}
	}

	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Ids are plain positions, not values taken from the products.
	 */
	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		LevelViewHolder holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				// A recycled row already carries the holder attached at inflation, so the two view
				// lookups are skipped.
				holder = (LevelViewHolder) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.level_item, null);
				try {
					holder = new LevelViewHolder(this);
					holder.levelIcon = (ImageView) currentView.findViewById(R.id.levelIcon);
					holder.titleText = (TextView) currentView.findViewById(R.id.levelTitleText);
					currentView.setTag(holder);
				} catch (Exception e) {
					return currentView;
				}
			}
		} catch (Exception e) {
			return view;
		}

		try {
			Product product = items.get(position);
			holder.titleText.setText(product.getPlan());
			// Types 0 to 9 stand for the letters "A" through "J", each with its icon; any other type
			// leaves the icon from the row's previous use, since recycled views are not cleared.
			String type = String.valueOf((char) ('A' + product.getType()));
			if ("A".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconA);
			} else if ("B".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconB);
			} else if ("C".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconC);
			} else if ("D".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconD);
			} else if ("E".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconE);
			} else if ("F".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconF);
			} else if ("G".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconG);
			} else if ("H".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconH);
			} else if ("I".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconI);
			} else if ("J".equals(type)) {
				holder.levelIcon.setImageResource(R.drawable.rm_iconJ);
			}
		} catch (Exception e) {
			// 数据异常时仍返回当前视图
		}

		return currentView;
	}
}
