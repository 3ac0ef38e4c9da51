/*
 * Holds a level row's icon and title views, found once at inflation, plus its adapter.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LevelViewHolder {

	final LevelAdapter adapter;

	ImageView levelIcon;
	TextView titleText;

	LevelViewHolder(LevelAdapter leveladapter) {
		adapter = leveladapter;
	}
}
