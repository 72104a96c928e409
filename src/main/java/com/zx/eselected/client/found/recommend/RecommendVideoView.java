/*
 * Callbacks the presenter uses to drive the list screen's refresh, load-more and error states.
 */
package com.zx.eselected.client.found.recommend;

public interface RecommendVideoView {
    void showErrTip(String msg);
    void showRefreshing();
    void finishRefreshing();
    void finishLoadMore(boolean hideLoadMoreView);
    void onRefreshList(RecommendResult res);
    void onAppendList(RecommendResult res);
}
