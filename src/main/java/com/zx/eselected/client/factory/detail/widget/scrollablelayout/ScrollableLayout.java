package com.zx.eselected.client.factory.detail.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose header scrolls away first (up to maxY) before the current page's list
 * scrolls; scrolling down brings the header back once that list is at its top. Every change of the
 * offset is reported to the OnScrollListener as (currentY, maxY).
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private OnScrollListener mOnScrollListener;
    private boolean mCanScroll = true;
    private int mMaxY = 0;
    private int mCurY = 0;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setMaxYOffset(int maxY) {
        mMaxY = Math.max(0, maxY);
        if (mCurY > mMaxY) {
            moveTo(mMaxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean up = dy < 0;
                    // Up: take the drag while the header is not yet gone. Down: only when the
                    // inner list is at its top and the header is (partly) hidden.
                    mDragging = up ? mCurY < mMaxY : mCurY > 0 && mHelper.isTop();
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                moveTo(mCurY + delta);
                return true;
            default:
                mDragging = false;
                return true;
        }
    }

    private void moveTo(int y) {
        int target = Math.max(0, Math.min(mMaxY, y));
        if (target == mCurY) {
            return;
        }
        mCurY = target;
        scrollTo(0, mCurY);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(mCurY, mMaxY);
        }
    }
}
