/*
 * Stand-in for the carousel layout manager library (com.mig35.carousellayoutmanager), which is
 * not served here: only the members the app calls, on top of recyclerview's LinearLayoutManager.
 */
package com.mig35.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A one-row (or one-column) layout that knows which item is in its centre and scrolls items into it. */
public class CarouselLayoutManager extends LinearLayoutManager {

    private CarouselZoomPostLayoutListener postLayoutListener;

    /** orientation is RecyclerView.HORIZONTAL or VERTICAL; reverseLayout as in LinearLayoutManager. */
    public CarouselLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }

    /** Sets the listener that transforms each child after every layout and scroll. */
    public void setPostLayoutListener(CarouselZoomPostLayoutListener listener) {
        postLayoutListener = listener;
    }

    /** The adapter position of the child nearest the centre, or RecyclerView.NO_POSITION. */
    public int getCenterItemPosition() {
        OrientationHelper helper = OrientationHelper.createOrientationHelper(this, getOrientation());
        int position = RecyclerView.NO_POSITION;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = Math.abs(offsetFromCenter(helper, child));
            if (offset < nearest) {
                nearest = offset;
                position = getPosition(child);
            }
        }
        return position;
    }

    /** Smoothly scrolls until the item at position stands in the centre. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (postLayoutListener == null) {
            return;
        }
        OrientationHelper helper = OrientationHelper.createOrientationHelper(this, getOrientation());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            postLayoutListener.transformChild(child, offsetFromCenter(helper, child));
        }
    }

    /** How far the child's centre is from the parent's, in child sizes: 0 in the centre, 1 one item off. */
    private static float offsetFromCenter(OrientationHelper helper, View child) {
        float center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2f;
        float childCenter = (helper.getDecoratedStart(child) + helper.getDecoratedEnd(child)) / 2f;
        return (childCenter - center) / Math.max(1, helper.getDecoratedMeasurement(child));
    }
}
