/*
 * Reports page events from three hooks: the first child attach, the view the snap helper settles
 * on at idle, and each child detach. The manager registers itself as the child-attach listener of
 * the RecyclerView it is attached to. mDrift records the last scroll delta and drives both the
 * first-page check and the direction reported when a page leaves. Events are skipped while no
 * listener is set.
 */
package com.zx.eselected.client.toools.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One full-screen page at a time (short-video style): a PagerSnapHelper snaps each fling to a
 * page, and the listener hears when the first page is laid out, when a page settles and when a
 * page leaves the screen.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** 最近一次滑动的距离，正数为向后翻 */
    private int mDrift;

    public PagerLayoutManager(Context context, int orientation) {
        // reverseLayout is false, so a positive delta moves toward later positions.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // Snapping starts only once the manager is attached to a RecyclerView in a window.
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removing the listener stops page events after the view leaves the window.
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // 第一页出现在屏幕上时回调一次
        if (mOnViewPagerListener != null && getChildCount() == 1 && getPosition(view) == 0 && mDrift == 0) {
            // Fires only while exactly one child is attached, that child is position 0 and no
            // scroll has yet left mDrift nonzero.
            mOnViewPagerListener.onInitComplete(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (mOnViewPagerListener != null) {
            // The first argument is true when the last scroll went forward or no scroll happened.
            // For example, dy = +40 reports true for the page that scrolled off the top.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view), view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            // The snap helper's chosen view is the page it aligned the list to.
            View snapView = mSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // With 10 items, position 9 reports isLast as true.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta, even when super consumes less at an edge.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
