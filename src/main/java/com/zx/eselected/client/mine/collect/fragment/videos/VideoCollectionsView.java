/*
 * Screen callbacks for the video collection list: replacing or appending rows, showing error text,
 * and starting or ending the refresh and load-more animations.
 */
package com.zx.eselected.client.mine.collect.fragment.videos;

import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;

public interface VideoCollectionsView {

    public void showErrTip(String err);

    public void onRefreshList(ReturnVideoCollectionsListBen returnVideoCollectionsListBen);

    public void onAppendList(ReturnVideoCollectionsListBen returnVideoCollectionsListBen);

    public void finishRefreshing();

    public void finishLoadMore(boolean noMore);

    public void showRefreshing();
}
