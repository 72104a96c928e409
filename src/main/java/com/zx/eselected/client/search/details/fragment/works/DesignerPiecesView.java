/*
 * Callbacks the presenter uses to pass result pages to the screen and to stop the pull-to-refresh
 * and load-more indicators. Passing true to finishLoadMore marks that no further pages exist.
 */
package com.zx.eselected.client.search.details.fragment.works;

import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface DesignerPiecesView extends ErrorMessageView {
    public void onRefreshList(ReturnDesignArtworkListBen returnDesignArtworkListBen);

    public void onAppendList(ReturnDesignArtworkListBen returnDesignArtworkListBen);

    public void finishRefreshing();

    public void finishLoadMore(boolean noMore);

    public void showRefreshing();

    public void showErrTip(String err);
}
