/*
 * Callbacks the presenter uses to drive the screen: toasts, refresh and load-more animations, and
 * replacing or appending rows.
 */
package com.zx.eselected.client.mine.record.fragment.video;

import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;

public interface VideoRecordingView {

    void showErrTip(String tip);

    void showRefreshing();

    void finishRefreshing();

    void finishLoadMore(boolean loadAll);

    void onRefreshList(ReturnVideoRecordingBen bean);

    void onAppendList(ReturnVideoRecordingBen bean);

}
