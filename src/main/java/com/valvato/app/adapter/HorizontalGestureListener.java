/*
 * Turns touch gestures on a HorizontalListView into scrolling and item callbacks. Presses and
 * flings go straight to the view's own handlers. Drags add to its nextX under a lock on the view,
 * then request a layout so the new offset is applied. Taps and long presses are hit-tested against
 * the visible children in screen coordinates, and a child's adapter position is its child index
 * plus leftViewIndex + 1.
 */
package com.valvato.app.adapter;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final HorizontalListView listView;
	
	HorizontalGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return this.listView.handleDown();
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return this.listView.handleFling(velocityX);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		synchronized(this.listView){
			// GestureDetector gives distanceX as the previous x minus the current x, so a 15 px
			// drag to the left adds 15. The lock uses the same monitor that HorizontalListObserver
			// holds while marking a data change.
			this.listView.nextX += (int)distanceX;
		}
		this.listView.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);

			if (isInside(e, child)) {
				if (this.listView.onItemClickListener != null) {
					// With leftViewIndex 4, the third child (i = 2) reports position 4 + 1 + 2 =
					// 7, and 7 is also the value passed to getItemId. Only the first child under
					// the tap is reported.
					this.listView.onItemClickListener.onItemClick(
							this.listView, child, 
							this.listView.leftViewIndex + 1 + i, 
							this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i)
					);
				}

				if (this.listView.onItemSelectedListener != null) {
					this.listView.onItemSelectedListener.onItemSelected(
							this.listView, child, 
							this.listView.leftViewIndex + 1 + i, 
							this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i)
					);
				}
				
				break;
			}
		}
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		int childCount = this.listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.listView.getChildAt(i);
			if (isInside(e, child)) {
				if (this.listView.onItemLongClickListener != null) {
					this.listView.onItemLongClickListener.onItemLongClick(
							this.listView, child,
							this.listView.leftViewIndex + 1 + i,
							this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
				}
				break;
			}
		}
	}

	/**
	 * The child's location and the event's raw coordinates are both absolute screen positions, so
	 * the test works wherever the list sits in its window.
	 */
	private static boolean isInside(MotionEvent e, View child) {
		Rect rect = new Rect();
		int childPosition[] = new int[2];
		
		child.getLocationOnScreen(childPosition);
		int left = childPosition[0];
		int right = left + child.getWidth();
		int top = childPosition[1];
		int bottom = top + child.getHeight();
		
		rect.set(left, top, right, bottom);
		
		return rect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
