/*
 * Renders bid listings as rows of the item_progress layout, showing the title, the rate as a
 * percentage, the term in days or months, the amount scaled to a unit, and a round progress bar.
 * Lists enter through the constructor or updateItems via setItems. getView recycles rows through a
 * ProgressHolder tag, and itemAt gives typed access to the same list that getItem reads from.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.BidInfo;
import com.valvato.app.enums.RepaymentMode;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class ProgressListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BidInfo> items;

	public ProgressListAdapter(Context context, List<BidInfo> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		setItems(items);
	}

	/**
	 * 设置的items
	 * 
	 * @param items
	 */
	private void setItems(List<BidInfo> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<BidInfo>();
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
	public BidInfo itemAt(int position) {
		return items.get(position);
	}

	/**
	 * 根据单元id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ProgressHolder holder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_progress, null);
				holder = new ProgressHolder();

				holder.titleView = (TextView) convertView
						.findViewById(R.id.tenderTitle);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tenderRate);
				holder.countView = (TextView) convertView
						.findViewById(R.id.tenderLife);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.tenderPrice);

				holder.progressBar = (RoundProgressBar) convertView
						.findViewById(R.id.myProgressView);

				convertView.setTag(holder);
			} else {
				holder = (ProgressHolder) convertView.getTag();
			}

			// 获取bean设置界面
			BidInfo item = items.get(position);

			holder.titleView.setText(item.getTitle());

			Double rate = StringUtils.toDouble(item.getEarningsRate());
			// The rate is scaled to a percentage with one decimal: 0.085 becomes 8.5 and shows as
			// 8.5%.
			holder.priceView.setText(StringUtils.formatNumber(rate * 100.00, "#####0.0") + "%");

			// Days are shown only when the earnings way equals the YCFQ constant's name and
			// getIsDay is S; every other case shows the loan term in months.
			if(RepaymentMode.YCFQ.name().equals(item.getEarningsWay()) && "S".equals(item.getIsDay())){
				holder.countView.setText(item.getLoanDay() + "天");
			}else{
				holder.countView.setText(item.getLoanTerm() + "个月");
			}

			Double amount = StringUtils.toDouble(item.getInvestmentAmount());
			// The amount picks a unit: 250000000 becomes 2.5 before 亿元, 250000 becomes 25 before
			// 万元, and anything below 10000 stays in 元.
			if(amount >= 100000000){
				holder.amountView.setText(StringUtils.formatMoney(amount / 100000000) + "亿元");
			}else if(amount >= 10000 && amount < 100000000){
				holder.amountView.setText(StringUtils.formatMoney(amount / 10000) + "万元");
			}else{
				holder.amountView.setText(StringUtils.formatMoney(amount) + "元");
			}

			Double progress = StringUtils.toDouble(item.getProgress());
			// The progress fraction becomes a whole percentage by truncation, so 0.375 sets 37.
			holder.progressBar.setProgress((int) (progress * 100));
		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * 更新items
	 * 
	 * @param items
	 */
	public void updateItems(List<BidInfo> items) {
		setItems(items);

		notifyDataSetChanged();
	}
}
