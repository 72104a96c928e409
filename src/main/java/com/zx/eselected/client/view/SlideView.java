/*
 * Draws the 26 letters in equal rows and maps the vertical touch position to a row; touches update
 * mChoose, notify the listener and invalidate, and onDraw paints the chosen row orange and the
 * rest grey.
 */
package com.zx.eselected.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z index bar: touching or sliding over a letter reports it with showBG true; lifting
 * the finger reports the last letter with showBG false.
 */
public class SlideView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListenner mListenner;
    /**
     * Highlighted index into LETTERS, -1 while no finger is down.
     */
    private int mChoose = -1;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 times scaledDensity is 12 sp in pixels, so the letters follow the user's font scale.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
        mListenner = listenner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHeight() == 0) {
            return;
        }
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF6A00") : Color.parseColor("#666666"));
            // ascent is negative, so subtracting half of descent+ascent lowers the baseline to
            // centre the glyphs on the row's middle, itemHeight*i + itemHeight/2.
            float y = itemHeight * i + itemHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fraction of the height times 26, truncated: height 520 and y 250 give 12.5, row 12, "M";
        // the clamp maps touches above or below the bar to A or Z, and zero height (-1) to A.
        int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row notifies, so sliding within one letter sends one callback.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListenner != null) {
                        mListenner.onTouchLetterChange(true, LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // mChoose >= 0 skips the release callback when no letter was chosen.
                if (mListenner != null && mChoose >= 0) {
                    mListenner.onTouchLetterChange(false, LETTERS[mChoose]);
                }
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(Boolean showBG, String letter);
    }
}
