/*
 * Callbacks that MyCollectionPresenter calls on the main thread: one success method per request,
 * each given a response whose code was 200. Failures of any of the three go to the onError(String)
 * inherited from ErrorMessageView.
 */
package com.zx.eselected.client.collect.view;

import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface MyCollectionView extends ErrorMessageView {
    //用户收藏的视频列表
    void onVideoCollectionsListSuccess(ReturnVideoCollectionsListBen data);

    //设计师列表
    void onDesignerCollectionListSuccess(ReturnDesignerCollectionListBen data);

    //我的收藏-视频收藏、设计师收藏取消关注
    void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen data);

}
