/*
 * Stand-in for the carousel layout manager library (com.mig35.carousellayoutmanager), which is
 * not served here: only the members the app calls, on top of recyclerview's LinearSnapHelper.
 */
package com.mig35.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** When scrolling stops, smoothly scrolls the item nearest the centre into the centre. */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        View center = snapHelper.findSnapView(layoutManager);
        if (center != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, center);
            if (distance[0] != 0 || distance[1] != 0) {
                recyclerView.smoothScrollBy(distance[0], distance[1]);
            }
        }
    }
}
