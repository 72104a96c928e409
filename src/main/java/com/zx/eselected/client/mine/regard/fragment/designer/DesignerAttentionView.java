/*
 * Callbacks the presenter uses to push designer pages, error text and refresh or load-more
 * indicator changes onto a screen, implemented by DesignerAttentionFragment.
 */
package com.zx.eselected.client.mine.regard.fragment.designer;

import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;

public interface DesignerAttentionView {
    void onRefreshList(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen);

    void onAppendList(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen);

    void showErrTip(String err);

    void finishRefreshing();

    void finishLoadMore(boolean noMore);

    void showRefreshing();
}
