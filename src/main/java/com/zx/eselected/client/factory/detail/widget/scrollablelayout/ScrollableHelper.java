package com.zx.eselected.client.factory.detail.widget.scrollablelayout;

import android.view.View;

/**
 * Knows the inner scrollable view of the current page, so ScrollableLayout can tell whether that
 * view is at its top (the header may then scroll back down).
 */
public class ScrollableHelper {

    /** A page whose inner list scrolls after the header has collapsed. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** True when the current page's list shows its first row (or there is no list). */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
