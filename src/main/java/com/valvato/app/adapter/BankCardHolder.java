/*
 * Caches one bank card row's child views for reuse through the view tag; the byte constructor
 * ignores its argument and only delegates to the private one.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 银行卡ListView项目的内容
 */
final class BankCardHolder {
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
    TextView cardNumberView;
    ImageView iconView;
	final BankCardAdapter owner;
	private BankCardHolder(BankCardAdapter bankCardAdapter) {
		this.owner = bankCardAdapter;
	}

	BankCardHolder(BankCardAdapter bankCardAdapter, byte marker) {
		this(bankCardAdapter);
	}
}
