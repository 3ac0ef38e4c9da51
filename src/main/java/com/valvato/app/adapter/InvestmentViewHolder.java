/*
 * Caches the views of one debt row so DebtListAdapter finds them only once per inflated row.
 */
package com.valvato.app.adapter;

import android.widget.Button;
import android.widget.TextView;

final class InvestmentViewHolder {

	final DebtListAdapter adapter;

	TextView titleView;
	TextView rateView;
	TextView investView;
	TextView profitView;
	TextView principalView;
	Button actionButton;

	InvestmentViewHolder(final DebtListAdapter adapter) {
		this.adapter = adapter;
	}
}
