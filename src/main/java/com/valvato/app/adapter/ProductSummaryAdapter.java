/*
 * Shows one summary row per PlanInfo in five text columns: title with a type icon, bought amount
 * in 元, lock period, remaining time, and progress as a percentage. getView takes the ListRowHolder
 * stored in a recycled row's tag, or inflates product_sum_list_item and builds one, then binds the
 * plan at the position. updateItems replaces the list and triggers a redraw.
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

import java.util.ArrayList;
import java.util.List;

public final class ProductSummaryAdapter extends BaseAdapter {
	private List<PlanInfo> items;
	private Context context;
	private LayoutInflater inflater;

	public final Object getItem(int position) {
		return items.get(position);
	}

	public ProductSummaryAdapter(Context context, List<PlanInfo> itemLists) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

	/**
	 * Stores the caller's list itself; null becomes an empty list, so getCount returns 0.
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
		ListRowHolder holder;
		View currentView;

		try {
			if (view != null) {
				currentView = view;
				holder = (ListRowHolder) view.getTag();
			} else {
				currentView = inflater.inflate(R.layout.product_sum_list_item, null);
				try {
					holder = new ListRowHolder(this);
					holder.firstText = (TextView) currentView.findViewById(R.id.firstText);
					holder.secondText = (TextView) currentView.findViewById(R.id.secondText);
					holder.thirdText = (TextView) currentView.findViewById(R.id.thirdText);
					holder.fourthText = (TextView) currentView.findViewById(R.id.fourthText);
					holder.fifthText = (TextView) currentView.findViewById(R.id.fifthText);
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
			holder.firstText.setText(planInfo.getTitle());
			// The numeric type picks the icon. 4 gets product_month; anything else, including
			// values outside 1 to 4, gets order_list_i3.
			int type = StringUtils.toInt(planInfo.getType());
			switch (type) {
			case 1:
			case 2:
			case 3:
				holder.firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_list_i3, 0, 0, 0);
				break;
			case 4:
				holder.firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_month, 0, 0, 0);
				break;
			default:
				holder.firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_list_i3, 0, 0, 0);
				break;
			}

			Double buyAmount = StringUtils.toDouble(planInfo.getBuyAmount());
			holder.secondText.setText(StringUtils.formatMoney(buyAmount) + "元");
			// This check compares the raw type string, so only the exact text "4" can show days.
			// Every other type shows the lock time in months.
			if ("4".equals(planInfo.getType())) {
				// 一次性还本付息且按天计的显示天数
				if (RepaymentMode.YCXHBFX.name().equals(planInfo.getEarningsWay())
						&& "S".equals(planInfo.getIsDay())) {
					holder.thirdText.setText(planInfo.getLockDay() + "天");
				} else {
					holder.thirdText.setText(planInfo.getLockTime() + "个月");
				}
			} else {
				holder.thirdText.setText(planInfo.getLockTime() + "个月");
			}

			// Remaining time is shown exactly as the plan supplies it, with no formatting.
			holder.fourthText.setText(planInfo.getRemainingTime());

			Double progress = StringUtils.toDouble(planInfo.getProgress());
			// Progress is a fraction scaled to percent. For example, 0.4567 becomes 45.67, which
			// is passed to formatNumber with pattern "#####0.0" before the "%" sign is added.
			holder.fifthText.setText(StringUtils.formatNumber(progress * 100, "#####0.0") + "%");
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
