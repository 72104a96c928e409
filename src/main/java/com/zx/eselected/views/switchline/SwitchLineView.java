/*
 * Shows an adapter's items as child views and reports taps on them. setAdapter and each
 * notifyDataSetChanged rebuild all children from the adapter. onMeasure works out which items
 * share a line and the total size, and onLayout places the children by the same wrapping rule.
 * Touch handling follows one gesture from down to up across dispatchTouchEvent calls in mDownX,
 * mDownY and mTapCandidate. It maps the up point to a child index, which equals the adapter
 * position because children are added in adapter order.
 */
package com.zx.eselected.views.switchline;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its adapter's item views out left to right and wraps to a new line when a row is full
 * (tags, SKU chips, search history).
 */
public class SwitchLineView extends ViewGroup {
    private BaseSwitchLineAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /** 同一行内相邻两项的间距（px） */
    private int mHorizontalSpace;
    /** 行与行之间的间距（px） */
    private int mVerticalSpace;
    /**
     * Distance in pixels a finger may move before a press stops counting as a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Set on down and cleared by a move past the slop or by a cancel; only a gesture that keeps it
     * until up reports an item click.
     */
    private boolean mTapCandidate;

    /**
     * Any adapter change rebuilds every child, not just the changed ones.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }
    };

    public SwitchLineView(Context context) {
        this(context, null);
    }

    public SwitchLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both gaps start at 8dp converted to pixels; only the vertical one has a setter.
        mHorizontalSpace = dp2px(8);
        mVerticalSpace = dp2px(8);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseSwitchLineAdapter adapter) {
        // Detaching from the old adapter first means its later changes no longer rebuild this
        // view; a null adapter just clears the children.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 行间距，单位 dp
     */
    public void setVerticalPadding(int dp) {
        // requestLayout makes onMeasure and onLayout run again with the new gap; the children
        // themselves are kept.
        mVerticalSpace = dp2px(dp);
        requestLayout();
    }

    private void refreshViews() {
        // Existing children are dropped rather than reused, and getView always receives a null
        // convertView, so it must create a fresh view each time.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }

    /**
     * A tap on an item reports onItemClick, whether or not a view inside the item handles the
     * click itself, so the adapter's own listeners keep working too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are in this view's own space, the same space as the child bounds
                // that findItemAt compares them with.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTapCandidate = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16px, a sideways move of 20px ends the tap even if the
                // finger comes back.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mTapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTapCandidate = false;
                break;
            case MotionEvent.ACTION_UP:
                if (mTapCandidate && mOnItemClickListener != null) {
                    int position = findItemAt((int) ev.getX(), (int) ev.getY());
                    if (position >= 0) {
                        // The up event goes to the children first, so an item's own click listener
                        // still fires; the listener is told next, and the children's answer is
                        // returned.
                        boolean handled = super.dispatchTouchEvent(ev);
                        mOnItemClickListener.onItemClick(getChildAt(position), position);
                        return handled;
                    }
                }
                break;
            default:
                break;
        }
        // All other cases also pass the event to the children but ignore their answer.
        super.dispatchTouchEvent(ev);
        // 项目之间的空白处也要收到后续事件，才能判断点击
        return true;
    }

    /**
     * Returns the index of the first visible child whose bounds hold the point, with right and
     * bottom edges excluded, or -1 for a gap, for padding or when there are no children.
     */
    private int findItemAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width means no limit, so every item stays on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A new line starts only when the current line already holds an item, so an item wider
            // than the line still gets a line to itself. Example: maxWidth 300, gap 16, widths
            // 120, 120 and 100 give line widths of 120, then 256, then 372 > 300, so the third
            // item wraps and usedWidth becomes 256.
            if (lineWidth > 0 && lineWidth + mHorizontalSpace + cw > maxWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpace;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                // The gap is added only between items, never before the first item of a line.
                lineWidth += (lineWidth > 0 ? mHorizontalSpace : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last line is never closed inside the loop, so its width and height are added here;
        // with no visible children both stay 0 and only padding remains.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given width; otherwise the result is the widest line plus padding,
        // capped at the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, since children are positioned relative to
        // it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the gap after the previous item, so this is the same test as in
            // onMeasure and lines break at the same items; x > paddingLeft keeps the first item of
            // a line from wrapping.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // Items of a line are top-aligned at y; the line's height is that of its tallest item.
            x += cw + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 5dp at density 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
