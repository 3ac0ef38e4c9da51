/*
 * Horizontal scroll view that inflates a layout with a grid and adds it as its only child. It
 * keeps that grid public, along with paging fields and a scroll task built around this view.
 */
package com.valvato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valvato.app.R;

public class SlideAroundView extends HorizontalScrollView {

	private Context context;
	private LinearLayout contentLayout;
	public GridView gridView;

	int currentPage;
	int pageLimit = 100;
	int pageOffset = 0;
	OnScrollListener listener = null;
	Runnable scrollTask;

	public SlideAroundView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		// Inflated with a null parent and then added by hand, because a HorizontalScrollView takes
		// a single direct child.
		contentLayout = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.view_grid, null);
		addView(contentLayout);

		// Must run after addView: findViewById searches only this view's own subtree.
		gridView = (GridView) findViewById(R.id.slideGrid);

		scrollTask = new ScrollRunnable(this);

	}

}
