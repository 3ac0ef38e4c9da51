// Stand-in for the pull-to-refresh library's (obfuscated) PullToRefreshListView: a vertical container of a
// status line, one inner ListView and a second status line. A drag down at the top of the list calls the
// listener's a(), a drag up at the bottom its b(). No header or footer rows go into the inner ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends LinearLayout {

    private final ListView listView;
    private final TextView header;
    private final TextView footer;
    private final int pullDistance;
    private k<ListView> listener;
    private CharSequence lastUpdated = "";
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = statusLine(context);
        listView = new ListView(context, attrs);
        // The XML attributes (divider, selector ...) go to the list too; id, padding and visibility stay the container's.
        listView.setId(View.NO_ID);
        listView.setPadding(0, 0, 0, 0);
        listView.setVisibility(VISIBLE);
        footer = statusLine(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView statusLine(Context context) {
        TextView line = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        line.setGravity(android.view.Gravity.CENTER);
        line.setVisibility(GONE);
        return line;
    }

    public final ListView getRefreshableView() {
        return listView;
    }

    public final ListView j() {
        return listView;
    }

    public final ListView i() {
        return listView;
    }

    /** Sets the refresh listener. */
    public final void a(k<ListView> listener) {
        this.listener = listener;
    }

    /** Sets the last-updated label shown under the refreshing text. */
    public final void a(CharSequence label) {
        lastUpdated = label == null ? "" : label;
        header.setText(headerText());
    }

    /** The label holder; its a(label) sets the same last-updated label. */
    public final PullToRefreshListView h() {
        return this;
    }

    /** Shows the list as refreshing, without calling the listener. */
    public final void r() {
        showRefreshing(header);
    }

    /** The same as r(). */
    public final void q() {
        showRefreshing(header);
    }

    /** Ends the refresh: hides both status lines. */
    public final void p() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Pull down: what a drag down at the top of the list does. Ignored while refreshing. */
    public final void pullDown() {
        if (!refreshing) {
            showRefreshing(header);
            if (listener != null) {
                listener.a();
            }
        }
    }

    /** Pull up: what a drag up at the bottom of the list does. Ignored while refreshing. */
    public final void pullUp() {
        if (!refreshing) {
            showRefreshing(footer);
            if (listener != null) {
                listener.b();
            }
        }
    }

    private void showRefreshing(TextView line) {
        refreshing = true;
        line.setText(line == header ? headerText() : "正在加载…");
        line.setVisibility(VISIBLE);
    }

    private CharSequence headerText() {
        return lastUpdated.length() == 0 ? "正在刷新…" : "正在刷新…\n" + lastUpdated;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0) {
                    float dy = ev.getY() - downY;
                    if (dy > pullDistance && atTop()) {
                        pullDown();
                    } else if (-dy > pullDistance && atBottom()) {
                        pullUp();
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    private boolean atBottom() {
        int count = listView.getChildCount();
        return count == 0
                || (listView.getLastVisiblePosition() == listView.getCount() - 1
                        && listView.getChildAt(count - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }
}
