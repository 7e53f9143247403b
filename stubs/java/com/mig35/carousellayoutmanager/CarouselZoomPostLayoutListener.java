/*
 * Stand-in for the carousel layout manager library (com.mig35.carousellayoutmanager), which is
 * not served here: only the members the app calls.
 */
package com.mig35.carousellayoutmanager;

import android.view.View;

/** Scales each child of a CarouselLayoutManager down by its distance from the centre. */
public class CarouselZoomPostLayoutListener {

    /**
     * Scales child to 1 in the centre, a quarter less for each item away from it, and no less
     * than half. offset is the distance from the centre in child sizes.
     */
    public void transformChild(View child, float offset) {
        float scale = Math.max(0.5f, 1f - 0.25f * Math.abs(offset));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
