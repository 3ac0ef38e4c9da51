/*
 * Shows one row per PlanInfo with title, rate text, lock period, investment amount and a round
 * progress bar. getView takes the ProductViewHolder2 stored in a recycled row's tag, or inflates
 * product_list_item and builds one, then turns the plan's string fields into display text.
 * getItemAt gives callers the typed item, which getItem returns as Object for the widget.
 * updateItems replaces the list, turning null into an empty list, and redraws.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.enums.RepaymentMode;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter3 extends BaseAdapter {
	private List<PlanInfo> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public ProductAdapter3(Context context, List<PlanInfo> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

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

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1, since it reads
	 * the list directly.
	 */
	public final PlanInfo getItemAt(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		ProductViewHolder2 holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				holder = (ProductViewHolder2) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.product_list_item, null);
				try {
					holder = new ProductViewHolder2(this);
					holder.titleText = (TextView) currentView.findViewById(R.id.titleText);
					holder.rateText = (TextView) currentView.findViewById(R.id.rateText);
					holder.periodText = (TextView) currentView.findViewById(R.id.periodText);
					holder.amountText = (TextView) currentView.findViewById(R.id.amountText);
					holder.progressBar = (RoundProgressBar) currentView.findViewById(R.id.progressBar);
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
			holder.titleText.setText(planInfo.getTitle());

			Double earningsRate = StringUtils.toDouble(planInfo.getEarningsRate());
			Double discountRate = StringUtils.toDouble(planInfo.getDiscountRate());
			// Type "4" rows append the discount rate after the earnings rate. For example, 0.085
			// and 0.01 are scaled to 8.5 and 1.0, passed to formatNumber, and joined by "%+" with
			// a closing "%". Any other type shows only the earnings rate and a period in months.
			if ("4".equals(planInfo.getType())) {
				holder.rateText.setText(StringUtils.formatNumber(earningsRate * 100, "#####0.0") + "%+"
						+ StringUtils.formatNumber(discountRate * 100, "#####0.0") + "%");
				// 一次性还本付息且按天计的显示天数
				if (RepaymentMode.YCXHBFX.name().equals(planInfo.getEarningsWay())
						&& "S".equals(planInfo.getIsDay())) {
					holder.periodText.setText(planInfo.getLockDay() + "天");
				} else {
					holder.periodText.setText(planInfo.getLockTime() + "个月");
				}
			} else {
				holder.rateText.setText(StringUtils.formatNumber(earningsRate * 100, "#####0.0") + "%");
				holder.periodText.setText(planInfo.getLockTime() + "个月");
			}

			Double amount = StringUtils.toDouble(planInfo.getInvestmentAmount());
			// The amount is scaled to the largest unit it reaches. 250000000 is shown as
			// formatMoney(2.5) with 亿元, 35000 as formatMoney(3.5) with 万元, and 9999 stays in 元.
			if (amount >= 100000000) {
				holder.amountText.setText(StringUtils.formatMoney(amount / 100000000) + "亿元");
			} else if (amount >= 10000 && amount < 100000000) {
				holder.amountText.setText(StringUtils.formatMoney(amount / 10000) + "万元");
			} else {
				holder.amountText.setText(StringUtils.formatMoney(amount) + "元");
			}

			Double progress = StringUtils.toDouble(planInfo.getProgress());
			// The progress fraction becomes a whole percentage by truncation: 0.4567 gives 45.67
			// and then 45.
			holder.progressBar.setProgress((int) (progress * 100));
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
