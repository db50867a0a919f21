/*
 * Combines SwipeRefreshLayout's pull-down refresh with a pull-up load-more on a ListView that it
 * creates and adds as a child. dispatchTouchEvent records the press and the current raw Y. A pull
 * counts once the finger has moved up by at least the touch slop while the last adapter entry is
 * visible. The load fires on release, or on a later scroll after release. setLoading(true) shows
 * the footer and blocks new loads until setLoading(false) hides it and resets the pull
 * coordinates. One OnLoadListener receives both refresh and load-more.
 */
package com.braledor.traffic.jian.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braledor.traffic.jian.R;

public class SwipePullDownRefresh extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Modes are compared by equality, not as bit flags; MODE_NONE keeps the refresh gesture but
     * turns off load-more tracking.
     */
    public static final int MODE_NONE = 0x00;
    public static final int MODE_PULL_DOWN = 0x01;
    public static final int MODE_LOAD_MORE = 0x02;
    public static final int MODE_DISABLED = 0x04;

    private OnLoadListener listener;
    private int downY;
    private int mode = MODE_LOAD_MORE;
    private View footerView;
    private ListView mListView;

    /**
     * Reset to 10000 on each press, so for a press at raw Y 800, downY - lastY is -9200 and no
     * pull counts until a move records a real position.
     */
    private int lastY = 10000;
    private int mTouchSlop;
    private boolean loading = false;
    /**
     * Set on ACTION_UP and cleared on ACTION_DOWN; onScroll starts a load only while it is set.
     */
    private boolean touchReleased = false;
    private boolean footerShown = false;

    public SwipePullDownRefresh(@NonNull Context context) {
        this(context, null);
    }

    /**
     * This constructor creates the list, the footer and the listeners; the one-argument
     * constructor goes through it.
     */
    public SwipePullDownRefresh(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is its own refresh listener; onRefresh forwards the gesture to the
        // OnLoadListener.
        setOnRefreshListener(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        // Inflated without a parent and left unattached; only showFooter attaches it to the list.
        footerView = LayoutInflater.from(context).inflate(R.layout.swipe_pull_down_refresh_footer_view, null, false);
        mListView.setFooterDividersEnabled(false);
        addView(mListView);

    }

    public void setDivider (Drawable dividerDrawable) {
        mListView.setDivider(dividerDrawable);

    }

    public void setSelectionAfterHeaderView() {
        mListView.setSelectionAfterHeaderView();

    }

    /**
     * PULL_DOWN and DISABLED call setEnabled(false), which turns off the refresh gesture; no mode
     * calls setEnabled(true), so the gesture stays off after switching back.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_PULL_DOWN || mode == MODE_DISABLED) {
            setEnabled(false);
        }
    }

    private boolean isPullEnabled() {
        return mode == MODE_PULL_DOWN || mode == MODE_LOAD_MORE;
    }

    public void setAdapter(ListAdapter adapter) {
        // the footer is added before the adapter is set and removed right after
        showFooter();
        mListView.setAdapter(adapter);
        hideFooter();
    }

    /**
     * setLoading(true) runs before the callback, so the loading flag already stops onScroll and
     * touch events from starting a second load; with no listener, nothing happens.
     */
    private void triggerLoadMore() {
        if (listener != null) {
            setLoading(true);
            listener.onLoadMore();
        }
    }

    private boolean shouldLoadMore() {
        return isAtBottom() && !loading && isPullDistanceEnough();
    }

    /**
     * getCount includes an attached footer, so with 13 rows and the footer attached, the footer at
     * position 13 must be the last one visible.
     */
    private boolean isAtBottom() {
        return mListView.getAdapter() != null && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    /**
     * Measures how far the finger moved up: a press at 800 and a position of 780 give 20, which is
     * enough when the scaled touch slop is at most 20.
     */
    private boolean isPullDistanceEnough() {
        return downY - lastY >= mTouchSlop;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isPullEnabled()) {
            return;
        }

        // The release check limits this path to scrolling after the finger lifts, such as a fling
        // reaching the bottom; during a drag, ACTION_UP handles the trigger.
        if (shouldLoadMore() && touchReleased) {
            triggerLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isPullEnabled()) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchReleased = false;
                lastY = 10000;
                downY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                touchReleased = true;
                lastY = (int)ev.getRawY();

                if (shouldLoadMore()) {
                    triggerLoadMore();
                } else if (footerShown && !loading) {
                    hideFooter();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = (int)ev.getRawY();
                // The footer appears as a preview as soon as the pull qualifies, before the finger
                // is released.
                if (shouldLoadMore() && !footerShown) {
                    showFooter();
                }
                break;
        }
        // Every event is passed on, so the list still scrolls and the refresh gesture still works
        // while the pull is tracked.
        return super.dispatchTouchEvent(ev);
    }

    private void showFooter() {
        footerShown = true;
        mListView.addFooterView(footerView);
    }

    private void hideFooter() {
        footerShown = false;
        mListView.removeFooterView(footerView);
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }


    /**
     * A null view is ignored and the inflated default is kept; the next showFooter or hideFooter
     * uses whichever view is held.
     */
    public void setFooterView(View view) {
        if (view != null) {
            footerView = view;
        }
    }

    /**
     * true needs an adapter to be set, since it scrolls to the last adapter entry, which is the
     * footer once it is shown. false hides the footer and sets both coordinates to 0, so downY -
     * lastY is 0, below any positive slop, until the next press.
     */
    public void setLoading(boolean loadingOrNot) {
        loading = loadingOrNot;
        if (loading) {
            if (!footerShown) {
                showFooter();
            }
            mListView.setSelection(mListView.getAdapter().getCount() - 1);
        } else {
            if (footerShown) {
                hideFooter();
            }
            lastY = 0;
            downY = 0;
        }
    }

    /**
     * onRefresh comes from the pull-down gesture and should be ended with setRefreshing(false);
     * onLoadMore comes from the pull-up and should be ended with setLoading(false), or later loads
     * stay blocked.
     */
    public interface OnLoadListener {
        void onRefresh();
        void onLoadMore();
    }


    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }


}
