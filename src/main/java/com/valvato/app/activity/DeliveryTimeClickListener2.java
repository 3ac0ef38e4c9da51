/*
 * The activity's calendar serves both as the dialog's start date and as the store of each pick,
 * which ties repeated openings together.
 */
package com.valvato.app.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valvato.app.utils.StringUtils;

import java.util.Calendar;

/**
 * Picks the sending date in a date dialog that opens on today (or on the last pick); the date is
 * kept as deliveryTime (yyyy-MM-dd) and shown in the tapped view.
 */
final class DeliveryTimeClickListener2 implements View.OnClickListener {
	final WriteLogisticsActivity activity;

	DeliveryTimeClickListener2(WriteLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Calendar calendar = activity.calendar;
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// month is zero-based, as in Calendar, and is stored on the activity unchanged;
				// March, for example, arrives as 2.
				calendar.set(year, month, day);
				activity.year = year;
				activity.month = month;
				// formatDate reads the updated calendar, so set must come first. The calendar's
				// time of day is left as it was.
				activity.deliveryTime = StringUtils.formatDate(calendar.getTime());
				((TextView) v).setText(activity.deliveryTime);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
