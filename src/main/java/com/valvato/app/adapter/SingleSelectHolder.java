/*
 * Caches the label view of one district row for SingleSelectAdapter's view recycling.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

final class SingleSelectHolder {
	TextView labelText;
	final SingleSelectAdapter adapter;
	
	SingleSelectHolder(SingleSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
