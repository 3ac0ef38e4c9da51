/*
 * Binds a list of budget detail records to rows of the item_detail layout for an Android list
 * view. The constructor or updateItems stores the list through setItems, and getCount and getItem
 * read it. getView inflates a row once, caches its views in a DetailHolder tag, then fills type,
 * amount, date and remark for the given position.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.BudgetDetail;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DetailListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BudgetDetail> items;

	public DetailListAdapter(Context context, List<BudgetDetail> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		setItems(items);
	}

	/**
	 * 设置的items
	 * 
	 * @param items
	 */
	private void setItems(List<BudgetDetail> items) {
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing; a
		// non-null list is held by reference, not copied.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<BudgetDetail>();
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
		return items.get(position);
	}

	/**
	 * 根据单元id
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	/**
	 * 获取view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			DetailHolder holder = null;

			// Only a fresh row is inflated and has its views looked up; a recycled row already
			// carries its DetailHolder as its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_detail, null);
				holder = new DetailHolder();

				holder.nameView = (TextView) convertView
						.findViewById(R.id.BillNameTV);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.BillPriceTV);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.BillDateTV);
				holder.remarkView = (TextView) convertView
						.findViewById(R.id.BillReamrkTV);

				convertView.setTag(holder);
			} else {
				holder = (DetailHolder) convertView.getTag();
			}

			// 获取bean设置界面
			BudgetDetail item = items.get(position);
			holder.nameView.setText(item.getType());
			// The income text is compared as a string: only exactly "0.00" selects the expenditure
			// branch, so an income of "0" or "0.0" is still shown as income, in the counter
			// colour.
			if(!"0.00".equals(item.getIncome())){
				Double income = StringUtils.toDouble(item.getIncome());
				holder.priceView.setText(StringUtils.formatMoney(income) + "元");
				holder.priceView.setTextColor(ToastUtils.getColor2(context, R.color.colorCounterFg));
			} else {
				Double expenditure = StringUtils.toDouble(item.getExpenditure());
				holder.priceView.setText(StringUtils.formatMoney(expenditure) + "元");
				holder.priceView.setTextColor(ToastUtils.getColor2(context, R.color.colorDebtFg));
			}

			// The time field holds epoch milliseconds as text; a non-numeric value leaves the date
			// blank.
			try {
				holder.dateView.setText(StringUtils.formatDate(new Date(Long.parseLong(item.getTime())), "yyyy-MM-dd HH:mm:ss"));
			} catch (NumberFormatException e) {
				holder.dateView.setText("");
			}
			holder.remarkView.setText(item.getContent());
		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * 更新items
	 * 
	 * @param items
	 */
	public void updateItems(List<BudgetDetail> items) {
		// Replaces the list and makes attached views rebind.
		setItems(items);

		notifyDataSetChanged();
	}
}
