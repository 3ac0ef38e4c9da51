/*
 * Relays adapter data events to a HorizontalListView. A change is marked under the view's lock and
 * a reset is done without it, and each is followed by a redraw and a new layout pass.
 */
package com.valvato.app.adapter;

import android.database.DataSetObserver;

final class HorizontalListObserver extends DataSetObserver {
	
	final HorizontalListView listView;

	HorizontalListObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onChanged() {
		synchronized(this.listView){
			this.listView.markDataChanged();
		}
		this.listView.invalidate();
		this.listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		this.listView.reset();
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
