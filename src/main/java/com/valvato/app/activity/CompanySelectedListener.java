/*
 * Spinner selection listener on WriteLogisticsActivity that keeps the picked position and the
 * company code at that position.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen courier company: its spinner position and the id sent as logisticsCompanyId.
 */
final class CompanySelectedListener implements AdapterView.OnItemSelectedListener {
	final WriteLogisticsActivity activity;

	CompanySelectedListener(WriteLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		// companyCodes must be in the same order as the spinner items, or the wrong id is sent.
		activity.logisticsCompanyId = activity.companyCodes.get(position);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
