/*
 * Caches one timeline row's title, value, both divider lines and marker for TimelineAdapter to
 * restyle on reuse.
 */
package com.valvato.app.adapter;

import android.view.View;
import android.widget.TextView;

final class TimelineHolder {
	TextView titleText;
	TextView valueText;
	View topDivider;
	View marker;
	View bottomDivider;
	final TimelineAdapter adapter;
	
	TimelineHolder(TimelineAdapter adapter) {
		this.adapter = adapter;
	}
}
