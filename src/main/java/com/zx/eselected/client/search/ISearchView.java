/*
 * Declares the callbacks a search screen implements for shown, absent, added and cleared history
 * and for error tips, on top of ILoadingView.
 */
package com.zx.eselected.client.search;

import com.zx.eselected.client.common.ILoadingView;

import java.util.List;

public interface ISearchView extends ILoadingView {
    void showErrTip(String msg);
    void onAddHistorySuccess();
    void onNoHistory();
    void onShowHistory(List<SearchHistoryBean.HistoryItem> historyList);
    void onClearHistory();

}
