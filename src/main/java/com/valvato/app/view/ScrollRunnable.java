/*
 * Smooth-scrolls horizontally to currentPage times the view width plus pageOffset. For example,
 * page 2, width 480 and offset 10 give x 970.
 */
package com.valvato.app.view;

/**
 * Scrolls the SlideAroundView to the start of its current page, pageOffset pixels in.
 */
final class ScrollRunnable implements Runnable {
	final SlideAroundView view;

	ScrollRunnable(SlideAroundView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.smoothScrollTo(view.currentPage * view.getWidth() + view.pageOffset, 0);
	}
}
