/*
 * Posts comments and loads a video's comment page through VideoCommentsManager. Both calls share
 * one pattern: work on the io scheduler, delivery on the main thread, a code-200 check, and all
 * other outcomes sent to the view's onError. The two calls share one CompositeSubscription, so
 * onDestroy cancels posts and loads together. Because both report failure through the same
 * onError, the view cannot tell which request failed from the callback alone.
 */
package com.zx.eselected.client.home.recommend.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.recommend.entity.ReturnAddedVideoCommentsBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;
import com.zx.eselected.client.home.recommend.manager.VideoCommentsManager;
import com.zx.eselected.client.home.recommend.view.VideoCommentsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 视频评论：发布、分页。code 200 才回调成功，其余把 msg 交给 onError。
 */
public class VideoCommentsPresenter extends BasePresenter {

    private VideoCommentsView mView;
    /**
     * Supplies the observables for both comment requests.
     */
    private VideoCommentsManager mData;
    /**
     * Shared by both methods. Once it is unsubscribed in onDestroy, later adds are cancelled
     * immediately, so no callback reaches a destroyed view.
     */
    private CompositeSubscription mSubs;

    public VideoCommentsPresenter(VideoCommentsView view) {
        mView = view;
        mData = new VideoCommentsManager();
        mSubs = new CompositeSubscription();
    }

    /**
     * 发布视频评论
     */
    public void AddedVideoComments(Long videoId, String content) {
        // videoId and content are forwarded unchanged; nothing here checks for null or empty text.
        mSubs.add(mData.getAddedVideoComments(videoId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnAddedVideoCommentsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the post land in the same onError as failures of the page
                        // load.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnAddedVideoCommentsBen bean) {
                        // A post counts as successful only when the body is non-null and its code
                        // is 200.
                        if (bean != null && bean.getCode() == 200) {
                            mView.onAddedVideoCommentsSuccess(bean);
                        } else {
                            // A null msg is turned into the text "null" by the concatenation.
                            mView.onError(bean == null ? "无数据" : "" + bean.getMsg());
                        }
                    }
                }));
    }


    /**
     * 视频评论分页列表
     */
    public void VideoCommentPaginationlist(Long id) {
        // Takes only the video id; the page number and size are left to the manager.
        mSubs.add(mData.getVideoCommentPaginationlist(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnVideoCommentPaginationlistBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnVideoCommentPaginationlistBen bean) {
                        // Only a non-null body with code 200 reaches
                        // onVideoCommentPaginationlistSuccess.
                        if (bean != null && bean.getCode() == 200) {
                            mView.onVideoCommentPaginationlistSuccess(bean);
                        } else {
                            // Same fallback as posting: the fixed no-data text for a null body,
                            // otherwise msg as text.
                            mView.onError(bean == null ? "无数据" : "" + bean.getMsg());
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // Cancels in-flight posts and page loads together, and is harmless on repeat.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
        }
    }
}
