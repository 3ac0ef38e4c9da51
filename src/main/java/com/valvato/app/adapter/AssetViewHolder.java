/*
 * Holds an asset row's four text views, found once at inflation, plus its adapter.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

final class AssetViewHolder {

	final AssetAdapter adapter;
	TextView dateText;
	TextView nameText;
	TextView otherText;
	TextView valueText;

	AssetViewHolder(AssetAdapter assetadapter) {
		adapter = assetadapter;
	}
}
