/*
 * Callback contract for recommended videos: a paged list and a detail result, with failures
 * through the inherited ErrorMessageView method.
 */
package com.zx.eselected.client.home.recommend.view;

import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 首页推荐视频回调：分页列表与视频详情；RecommendPresenter 在主线程调用。
 */
public interface RecommendView extends ErrorMessageView {

    /**
     * Receives only responses whose code is 200.
     */
    void onQueryVideoPagingListSuccess(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen);

    /**
     * Receives a detail response whose data may still be null.
     */
    void onVideoDetailsSuccess(ReturnVideoDetailsBen returnVideoDetailsBen);
}
