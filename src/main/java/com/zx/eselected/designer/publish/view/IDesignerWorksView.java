/*
 * Callback contract for a screen showing a paged artwork list: it clears, replaces or appends list
 * data, drives the refresh and load-more indicators, shows error text and receives the onOffResult
 * outcome.
 */
package com.zx.eselected.designer.publish.view;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;

public interface IDesignerWorksView extends ILoadingView {

    void onClearList();

    void showRefreshing();

    void finishRefreshing();

    void showErrTip(String err);

    void finishLoadMore(boolean hasMore);

    void onRefreshList(ReturnDesignMineArtworkPageBen list);

    void onAppendList(ReturnDesignMineArtworkPageBen list);

    void onOffResult(CommonResultBean commonResultBean);

}
