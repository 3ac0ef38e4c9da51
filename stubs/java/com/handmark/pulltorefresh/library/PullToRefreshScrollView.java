// Stand-in for the pull-to-refresh library's PullToRefreshScrollView: a container holding one inner ScrollView,
// into which the children declared in XML go. The app only casts it and sets no listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends LinearLayout {

    private final ScrollView scrollView;

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView inner = new ScrollView(context);
        super.addView(inner, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        scrollView = inner;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (scrollView == null) {
            super.addView(child, index, params);
        } else {
            scrollView.addView(child, index, params);
        }
    }
}
