/*
 * Draws an orange filled circle with a white plus inside, sized from the view's current width and
 * height, and marks itself clickable so taps reach it like a button.
 */
package com.zx.eselected.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round "+" button that opens publishing (a filled circle with a white plus drawn on it).
 */
public class PublishWorksButtonView extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPlusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PublishWorksButtonView(Context context) {
        this(context, null);
    }

    public PublishWorksButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so colours, round caps and clickability are set
     * however the view is created.
     */
    public PublishWorksButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(Color.parseColor("#FF6A00"));
        mPlusPaint.setColor(Color.WHITE);
        mPlusPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-dimension keeps the circle inside a non-square view; a 96×96 view gets
        // radius 48, plus arms from 24 to 72 and a stroke of max(2, 48/6) = 8 px.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        float half = radius / 2f;
        mPlusPaint.setStrokeWidth(Math.max(2f, radius / 6f));
        canvas.drawLine(cx - half, cy, cx + half, cy, mPlusPaint);
        canvas.drawLine(cx, cy - half, cx, cy + half, mPlusPaint);
    }
}
