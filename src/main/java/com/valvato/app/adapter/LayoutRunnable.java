/*
 * A Runnable that asks a HorizontalListView for a new layout pass when run.
 */
package com.valvato.app.adapter;

final class LayoutRunnable implements Runnable {

	final HorizontalListView listView;

	LayoutRunnable(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		this.listView.requestLayout();
	}
}
