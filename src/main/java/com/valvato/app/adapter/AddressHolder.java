/*
 * Caches one address row's child views so they are looked up once per inflated row; the byte
 * constructor ignores its argument and only delegates to the private one.
 */
package com.valvato.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 地址ListView项目的内容
 */
final class AddressHolder {
    TextView titleView;
    TextView priceView;
    TextView statusView;
    ImageView iconView;
    Button leftButton;
    Button rightButton;
	final AddressAdapter owner;
	private AddressHolder(AddressAdapter addressAdapter) {
		this.owner = addressAdapter;
	}

	AddressHolder(AddressAdapter addressAdapter, byte marker) {
		this(addressAdapter);
	}
}
