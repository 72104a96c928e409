/*
 * Callback contract for the four comment actions: post, delete, page and reply. Each success has
 * its own method, and all failures share the inherited error method. Implementers must handle
 * every method even if a screen uses only some of them.
 */
package com.zx.eselected.client.home.recommend.view;

import com.zx.eselected.client.home.recommend.entity.ReturnAddedVideoCommentsBen;
import com.zx.eselected.client.home.recommend.entity.ReturnCommentRepliesBen;
import com.zx.eselected.client.home.recommend.entity.ReturnDeleteVideoCommentBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 视频评论回调：发布、删除、分页、回复；VideoCommentsPresenter 在主线程调用。
 */
public interface VideoCommentsView extends ErrorMessageView {

    /**
     * Called with the response after a post succeeds; reloading the list afterwards is the
     * implementer's choice.
     */
    void onAddedVideoCommentsSuccess(ReturnAddedVideoCommentsBen returnAddedVideoCommentsBen);

    /**
     * Gets a body that carries only a code and a message.
     */
    void onDeleteVideoCommentSuccess(ReturnDeleteVideoCommentBen returnDeleteVideoCommentBen);

    /**
     * Gets the full page with total and rows.
     */
    void onVideoCommentPaginationlistSuccess(ReturnVideoCommentPaginationlistBen returnVideoCommentPaginationlistBen);

    /**
     * Reply result, again only a code and a message.
     */
    void onCommentRepliesSuccess(ReturnCommentRepliesBen returnCommentRepliesBen);
}
