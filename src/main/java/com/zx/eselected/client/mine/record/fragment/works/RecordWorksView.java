/*
 * Callbacks the presenter uses to drive the works-record screen: replacing or appending list data,
 * stopping the refresh and load-more indicators, and showing error toasts.
 */
package com.zx.eselected.client.mine.record.fragment.works;

import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;

public interface RecordWorksView {
    void showErrTip(String err);
    void onRefreshList(ReturnRecordsWorksBen e);
    void onAppendList(ReturnRecordsWorksBen e);
    void finishRefreshing();
    void finishLoadMore(boolean noMore);
    void showRefreshing();
}
