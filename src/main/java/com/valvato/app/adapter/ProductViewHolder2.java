/*
 * Holds a product row's title, rate, period and amount texts and its round progress bar.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

import com.valvato.app.view.RoundProgressBar;

final class ProductViewHolder2 {

	final ProductAdapter3 adapter;

	TextView amountText;
	TextView periodText;
	RoundProgressBar progressBar;
	TextView rateText;
	TextView titleText;

	ProductViewHolder2(ProductAdapter3 productadapter3) {
		adapter = productadapter3;
	}
}
