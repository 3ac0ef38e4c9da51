/*
 * Lays out adapter views side by side and scrolls them horizontally, keeping children only for the
 * items on screen. handleDown stops a fling and handleFling starts one on the Scroller. Each
 * onLayout reads the scroller, adds children at either end until the view is covered, moves those
 * that left it into unused, and places the rest. markDataChanged only sets a flag, so a data
 * change takes effect in the next onLayout.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * 横向列表：子项从左到右排成一行，手指拖动或甩动时横向滚动。
 * Only the items in sight are children. nextX is where the row should start (in pixels from item
 * 0's left edge); HorizontalGestureListener moves it, and each layout pass brings the children
 * there. leftViewIndex is the item just before the first child (-1 while item 0 is a child).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	int leftViewIndex = -1;
	int nextX;
	OnItemClickListener onItemClickListener;
	OnItemSelectedListener onItemSelectedListener;
	OnItemLongClickListener onItemLongClickListener;

	/** Where the children are laid out now, in the same units as nextX. */
	private int shownX;
	/** Where the first child starts, in the same units as nextX. */
	private int firstStart;
	/** How far nextX may go, once the last item has been laid out; until then -1. */
	private int lastX = -1;
	private boolean dataChanged;

	private final Scroller scroller;
	private final GestureDetector gestures;
	private final HorizontalListObserver observer = new HorizontalListObserver(this);
	/** Children that left the screen, handed back to the adapter as convertView. */
	private final ArrayDeque<View> unused = new ArrayDeque<View>();

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new HorizontalGestureListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		// The old adapter stops reporting to this view before the new one is registered. reset
		// then drops children and the scroll position, which belonged to the old rows.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
		requestLayout();
	}

	/** No item is kept selected. */
	@Override
	public View getSelectedView() {
		return null;
	}

	/** No item is kept selected, so there is nothing to move to. */
	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
		super.setOnItemClickListener(listener);
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
		super.setOnItemSelectedListener(listener);
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
		super.setOnItemLongClickListener(listener);
	}

	/** The adapter's rows changed: the next layout pass makes the children again. */
	void markDataChanged() {
		dataChanged = true;
	}

	/** Back to the start of the row, with no children. */
	synchronized void reset() {
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		unused.clear();
		leftViewIndex = -1;
		nextX = 0;
		shownX = 0;
		firstStart = 0;
		lastX = -1;
		dataChanged = false;
	}

	/** A finger went down: a running fling stops where it is. */
	boolean handleDown() {
		scroller.forceFinished(true);
		return true;
	}

	/** The row keeps moving after the finger leaves, slowing down, opposite to the finger's speed. */
	boolean handleFling(float velocityX) {
		synchronized (this) {
			// Until the last item has been laid out, lastX is -1 and the right limit is
			// Integer.MAX_VALUE. onLayout pulls nextX back to lastX once it is known.
			int end = lastX < 0 ? Integer.MAX_VALUE : lastX;
			// The speed is negated because nextX grows toward later items. A finger flung left at
			// -800 px/s starts the row moving at +800, bringing items further right into view.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, end, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Every child is recycled and leftViewIndex, firstStart and lastX start over. The loops
		// below then rebuild the row from item 0 up to the current nextX, dropping whatever lies
		// left of it.
		if (dataChanged) {
			while (getChildCount() > 0) {
				drop(0);
			}
			leftViewIndex = -1;
			firstStart = 0;
			lastX = -1;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// nextX never goes below 0, so the row cannot scroll before item 0. Once lastX is known,
		// nextX is capped there and the fling is stopped.
		nextX = Math.max(nextX, 0);
		if (lastX >= 0 && nextX > lastX) {
			nextX = lastX;
			scroller.forceFinished(true);
		}
		shownX = nextX;
		int width = getWidth();

		// more items on the right, while the row's end is in sight
		int end = firstStart + rowWidth();
		// This is the index after the last child. With leftViewIndex 2 and 4 children it is 7.
		int nextIndex = leftViewIndex + 1 + getChildCount();
		while (end < shownX + width && nextIndex < adapter.getCount()) {
			View child = make(nextIndex++);
			addViewInLayout(child, getChildCount(), child.getLayoutParams(), true);
			end += child.getMeasuredWidth();
		}
		// Every item has been made, so the row's length is known. lastX lets the last item's right
		// edge reach the view's right edge, or is 0 when the row is narrower than the view.
		// Example: end 1500 and width 480 give lastX 1020.
		if (nextIndex == adapter.getCount()) {
			lastX = Math.max(0, end - width);
			if (shownX > lastX) {
				shownX = nextX = lastX;
				scroller.forceFinished(true);
			}
		}
		// children gone past the left edge
		while (getChildCount() > 1 && firstStart + getChildAt(0).getMeasuredWidth() <= shownX) {
			// The first child goes once its right edge is at or left of shownX, but one child is
			// always kept. Example: firstStart 0, child width 200 and shownX 250 drop item 0,
			// leaving firstStart 200 and leftViewIndex 0.
			firstStart += getChildAt(0).getMeasuredWidth();
			drop(0);
			leftViewIndex++;
		}
		// items before the first child, while the row's start is in sight
		while (firstStart > shownX && leftViewIndex >= 0) {
			View child = make(leftViewIndex--);
			addViewInLayout(child, 0, child.getLayoutParams(), true);
			firstStart -= child.getMeasuredWidth();
		}
		// children gone past the right edge
		end = firstStart + rowWidth();
		while (getChildCount() > 1 && end - getChildAt(getChildCount() - 1).getMeasuredWidth() >= shownX + width) {
			end -= getChildAt(getChildCount() - 1).getMeasuredWidth();
			drop(getChildCount() - 1);
		}

		// A partly hidden first child starts at a negative x. firstStart 200 and shownX 250 put it
		// at -50.
		int x = firstStart - shownX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// A LayoutRunnable is posted only while the fling still has distance left.
		if (!scroller.isFinished()) {
			post(new LayoutRunnable(this));
		}
	}

	/** The adapter's view for the item, measured to fit the list's height. */
	private View make(int position) {
		// A child from unused is offered as convertView. poll gives null when the queue is empty,
		// and the adapter then has to make a new view.
		View child = adapter.getView(position, unused.poll(), this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(params);
		}
		// Width is UNSPECIFIED so an item can be wider than the list. The height spec is EXACTLY
		// the list's height, which MATCH_PARENT children fill.
		child.measure(
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.UNSPECIFIED), 0, params.width),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
		return child;
	}

	private void drop(int index) {
		unused.add(getChildAt(index));
		removeViewInLayout(getChildAt(index));
	}

	private int rowWidth() {
		int sum = 0;
		for (int i = 0; i < getChildCount(); i++) {
			sum += getChildAt(i).getMeasuredWidth();
		}
		return sum;
	}
}
