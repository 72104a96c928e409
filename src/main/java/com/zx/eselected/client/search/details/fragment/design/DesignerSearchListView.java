/*
 * Callbacks the presenter uses to hand over loaded designer pages, report errors and end the
 * refresh or load-more indicators.
 */
package com.zx.eselected.client.search.details.fragment.design;

import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 列表view
 */
public interface DesignerSearchListView extends ErrorMessageView {
    void showErrTip(String err);

    void onRefreshList(ReturnDesignerListBen returnModelsListBen);

    void onAppendList(ReturnDesignerListBen returnModelsListBen);

    void finishRefreshing();

    void finishLoadMore(boolean noMore);

    void showRefreshing();
}
