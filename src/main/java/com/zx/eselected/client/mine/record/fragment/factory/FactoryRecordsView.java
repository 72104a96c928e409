/*
 * Callbacks the presenter uses to drive the screen: toasts, refresh and load-more animations, and
 * replacing or appending rows.
 */
package com.zx.eselected.client.mine.record.fragment.factory;

import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;

public interface FactoryRecordsView {

    void showErrTip(String tip);

    void showRefreshing();

    void finishRefreshing();

    void finishLoadMore(boolean loadAll);

    void onRefreshList(ReturnFactoryRecordsBen bean);

    void onAppendList(ReturnFactoryRecordsBen bean);
}
