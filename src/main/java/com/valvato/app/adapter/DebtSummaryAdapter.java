/*
 * List adapter that renders DebtInfo rows from debt_sum_list_item and reuses rows through a Holder
 * kept in each view's tag. The list is replaced only through updateItems, which also notifies the
 * list view; a null list is treated as empty.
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
import java.util.List;

/**
 * Summarises bids being applied for in five columns: title, bought amount, term, remaining time
 * and progress.
 */
public final class DebtSummaryAdapter extends BaseAdapter {
	private List<DebtInfo> items;
	private LayoutInflater inflater;

	public DebtSummaryAdapter(Context context, List<DebtInfo> itemLists) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(itemLists);
	}

	private void setItems(List<DebtInfo> itemLists) {
		// A null list becomes empty so getCount never fails. A non-null list is kept by reference,
		// so the caller's later changes to it are visible here.
		this.items = itemLists != null ? itemLists : new ArrayList<DebtInfo>();
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		Holder holder;
		if (view != null) {
			// A recycled row already carries its Holder, so findViewById runs only once per
			// inflated row.
			holder = (Holder) view.getTag();
		} else {
			// Inflated with a null parent, so the layout_ attributes on the row's root are not
			// resolved against the list.
			view = inflater.inflate(R.layout.debt_sum_list_item, null);
			holder = new Holder();
			holder.titleText = (TextView) view.findViewById(R.id.debt_sum_title);
			holder.amountText = (TextView) view.findViewById(R.id.debt_sum_amount);
			holder.termText = (TextView) view.findViewById(R.id.debt_sum_term);
			holder.timeText = (TextView) view.findViewById(R.id.debt_sum_time);
			holder.progressText = (TextView) view.findViewById(R.id.debt_sum_progress);
			view.setTag(holder);
		}
		DebtInfo debtInfo = items.get(position);
		holder.titleText.setText(debtInfo.getTitle());
		holder.amountText.setText(StringUtils.formatMoney(StringUtils.toDouble(debtInfo.getBuyPrice())) + "元");
		// 天标显示天数，其余显示月数
		if ("S".equals(debtInfo.getIsDay())) {
			// Only the exact flag "S" selects days; null or any other value shows loanTerm in
			// months.
			holder.termText.setText(debtInfo.getLoanDay() + "天");
		} else {
			holder.termText.setText(debtInfo.getLoanTerm() + "个月");
		}
		holder.timeText.setText(debtInfo.getRemainingTime());
		// Progress is a fraction; 0.456 shows as "45.6%".
		holder.progressText.setText(StringUtils.formatNumber(StringUtils.toDouble(debtInfo.getProgress()) * 100,
				"#####0.0") + "%");
		return view;
	}

	/**
	 * Swaps the backing list and asks the list view to redraw; passing null clears it.
	 */
	public final void updateItems(List<DebtInfo> itemLists) {
		this.setItems(itemLists);
		this.notifyDataSetChanged();
	}

	/**
	 * Per-row cache of the five column views, stored as the row's tag.
	 */
	static final class Holder {
		TextView titleText;
		TextView amountText;
		TextView termText;
		TextView timeText;
		TextView progressText;
	}
}
