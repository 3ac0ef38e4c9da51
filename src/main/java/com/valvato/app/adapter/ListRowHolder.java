/*
 * Holds five text views for one row, along with the ProductSummaryAdapter passed to its
 * constructor.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

final class ListRowHolder {
	TextView firstText;
	TextView secondText;
	TextView thirdText;
	TextView fourthText;
	TextView fifthText;
	final ProductSummaryAdapter adapter;
	
	ListRowHolder(ProductSummaryAdapter adapter) {
		this.adapter = adapter;
	}
}
