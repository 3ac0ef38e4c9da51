/*
 * Backs a list of debt transfers for sale: getView binds each DebtInfo into a recycled row through
 * an InvestmentViewHolder and gives its buy button a BuyClickListener for that row. Items arrive
 * through the constructor or updateItems, both via setItems, so a null list becomes empty.
 * BuyClickListener casts the context field to ProjectActivity, so the adapter must be built with
 * that activity.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.enums.TransferStatus;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class DebtListAdapter extends BaseAdapter {

	private List<DebtInfo> items;

	private LayoutInflater inflater;

	/**
	 * Package-visible for BuyClickListener; anything other than a ProjectActivity makes a buy
	 * click throw ClassCastException.
	 */
	Context context;

	public DebtListAdapter(final Context context,
			final List<DebtInfo> items) {
		super();

		this.context = context;

		this.inflater = LayoutInflater.from(context);

		this.setItems(items);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.getItemAt(position);
	}

	public DebtInfo getItemAt(final int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		InvestmentViewHolder holder = null;

		try {
			if (convertView != null) {
				// A recycled row already carries its holder in its tag, set below on first
				// inflation, so view lookups happen once per row view.
				holder = (InvestmentViewHolder) convertView.getTag();
			} else {
				convertView = this.inflater.inflate(
						R.layout.order_item_debt, null);

				holder = new InvestmentViewHolder(this);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.debt_item_amount_text);
				holder.rateView = (TextView) convertView
						.findViewById(R.id.debt_item_rate_text);
				holder.investView = (TextView) convertView
						.findViewById(R.id.debt_item_balance_text);
				holder.profitView = (TextView) convertView
						.findViewById(R.id.debt_item_price_text);
				holder.principalView = (TextView) convertView
						.findViewById(R.id.debt_item_principal_text);
				holder.actionButton = (Button) convertView
						.findViewById(R.id.debt_item_buy_button);

				convertView.setTag(holder);
			}

			final DebtInfo debtInfo = this.items.get(position);

			holder.titleView.setText(debtInfo.getTitle());

			double rate = StringUtils.toDouble(debtInfo
					.getEarningsRate());

			// The rate is scaled to percent with one decimal; for example "0.085" gives 8.5 and
			// shows as "8.5%".
			holder.rateView.setText(StringUtils.formatNumber(rate * 100,
					"#####0.0") + "%");

			holder.investView.setText(StringUtils.formatMoney(StringUtils
					.toDouble(debtInfo.getTransferedDebt())) + "元");

			holder.profitView.setText(StringUtils.formatMoney(StringUtils
					.toDouble(debtInfo.getTransferPrice())) + "元");

			holder.principalView.setText(StringUtils.formatMoney(StringUtils
					.toDouble(debtInfo.getExpectedPrincipal())) + "元");

			TransferStatus status = TransferStatus.parse(debtInfo.getState());
			// YJS shows the transfer-ended label and disables the button; every other status shows
			// buy-now and re-enables it, which a recycled row needs after showing an ended item.
			if (status == TransferStatus.YJS) {
				holder.actionButton.setText("转让结束");
				holder.actionButton.setEnabled(false);
			} else {
				holder.actionButton.setText("立即购买");
				holder.actionButton.setEnabled(true);
			}

			// A fresh listener is set on each bind because a recycled row may now stand for a
			// different position.
			holder.actionButton.setOnClickListener(new BuyClickListener(
					this, position));

		} catch (Exception e) {
		}

		return convertView;
	}

	public void updateItems(final List<DebtInfo> items) {
		this.setItems(items);

		this.notifyDataSetChanged();
	}

	private void setItems(final List<DebtInfo> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<DebtInfo>();
		}
	}
}
