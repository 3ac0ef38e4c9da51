/*
 * Lists bank cards by name, one item_addr row per card, recycling rows through a TitleHolder tag.
 * setItems, called by the constructor and updateItems, holds the list; getItem and itemAt both
 * read it, itemAt with the BankCard type.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.BankCard;

import java.util.ArrayList;
import java.util.List;

public final class TitledListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BankCard> items;

	public TitledListAdapter(Context context, List<BankCard> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		setItems(items);
	}

	/**
	 * 设置的items
	 * 
	 * @param items
	 */
	private void setItems(List<BankCard> items) {
		// A null list becomes an empty one so the adapter shows no rows instead of failing.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<BankCard>();
		}
	}

	/**
	 * 获取个数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 获取当前的对象
	 */
	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	/**
	 * 获取当前的对象
	 */
	public BankCard itemAt(int position) {
		return items.get(position);
	}

	/**
	 * 根据单元id
	 */
	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids are not stable across updates.
		return position;
	}

	/**
	 * 获取view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			TitleHolder holder = null;

			// Only a new row is inflated and has its text view looked up; a recycled row reuses
			// the holder in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_addr, null);
				holder = new TitleHolder();

				holder.title = (TextView) convertView
						.findViewById(R.id.itemAddrTv);

				convertView.setTag(holder);
			} else {
				holder = (TitleHolder) convertView.getTag();
			}

			// 获取bean设置界面
			BankCard item = items.get(position);

			holder.title.setText(item.getName());

		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * 更新items
	 * 
	 * @param items
	 */
	public void updateItems(List<BankCard> items) {
		setItems(items);

		notifyDataSetChanged();
	}
}
