/*
 * Callbacks a paged list screen implements: refresh and load-more indicators, full or appended
 * page data, and error text.
 */
package com.zx.eselected.client.mine.publicity.list;

import com.zx.eselected.client.view.ErrorMessageView;

public interface NoticeListView extends ErrorMessageView {
    void showRefreshing();
    void finishRefreshing();
    /**
     * The presenter passes true when it finds no further page and false otherwise.
     */
    void finishLoadMore(boolean isFinish);
    void onRefreshList(ReturnClientPlatformNoticePageBen data );
    void onAppendList(ReturnClientPlatformNoticePageBen data);
    void showErrTip(String msg);

}
