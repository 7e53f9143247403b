/*
 * Custom view that draws a ring: a full track circle, with an arc over it whose sweep is progress
 * divided by maxProgress times 360 degrees. Both paints are built once in init and then adjusted
 * by the setters. Only setProgress requests a redraw.
 */
package com.milavia.noor.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomProgress extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private int progress = 0;
    private int maxProgress = 100;
    private int progressStrokeWidth = 50;
    private int progressColor = 0xFFFF4081;
    private int backgroundColor = 0xFFE0E0E0;

    /**
     * This is the only constructor, and it takes the AttributeSet used when inflating from layout
     * XML.
     */
    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(progressStrokeWidth);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Subtracting the whole stroke width keeps the centred stroke inside the view. For a
        // 300x200 view with a stroke of 50, the radius is 200/2 - 50 = 50.
        int radius = Math.min(width, height) / 2 - progressStrokeWidth;

        // Draw background circle
        canvas.drawCircle(width / 2, height / 2, radius, backgroundPaint);

        // Draw progress arc
        float sweepAngle = (progress * 360f) / maxProgress;
        // Example: progress 25 of 100 sweeps 90 degrees. The -90 start puts the arc's beginning at
        // twelve o'clock. The arc's box is the track circle's bounds, so the arc sits on the ring.
        canvas.drawArc(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius,
                -90, sweepAngle, false, progressPaint);
    }

    public void setProgress(int progress) {
        // Caps values above maxProgress, so 150 of 100 draws a full ring. The invalidate call then
        // makes onDraw run with the new sweep.
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    /**
     * There is no invalidate here, so the new colour appears on the next redraw.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    /**
     * Overrides View's method so that it recolours the track paint instead of the view background.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * Also changes the radius computed in onDraw, because it updates the field as well as both
     * paints.
     */
    public void setProgressStrokeWidth(int width) {
        progressStrokeWidth = width;
        progressPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(width);
    }

    /**
     * Used as the divisor in onDraw, so keep it above zero. The stored progress is left unchanged
     * and no redraw is requested.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
