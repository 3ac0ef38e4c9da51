/*
 * Caches the title, status icon, amount, date and status views of one trade-record row for
 * TradeRecordAdapter's recycling.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TradeRecordHolder {
	TextView titleText;
	ImageView statusIcon;
	TextView amountText;
	TextView dateText;
	TextView statusText;
	final TradeRecordAdapter adapter;
	
	TradeRecordHolder(TradeRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
