/*
 * Bridges the video view and DesignerVideoManger: each public call runs a manager request on an io
 * thread, hands the result to the view on the main thread, and records the subscription in one
 * shared CompositeSubscription. Responses with code 200 go to the matching success callback, while
 * transport errors and other codes all end in the view's onError as a string. onDestroy cancels
 * every recorded request at once, so it belongs at the end of the presenter's life.
 */
package com.zx.eselected.designer.publish.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.publish.manager.DesignerVideoManger;
import com.zx.eselected.designer.publish.view.DesignerVideoView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerVideoPresenter extends BasePresenter {

    /**
     * Collects every request subscription so onDestroy can cancel all pending ones in one call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignerVideoView mView;
    private DesignerVideoManger mData;

    private Context mContext;

    /**
     * Only the view is passed in; the manager is built here, so each presenter owns its own
     * instance.
     */
    public DesignerVideoPresenter(DesignerVideoView view){
        mView = view;
        mData = new DesignerVideoManger();
    }




    /**
     * Requests one page of videos; the three arguments go to the manager unchanged, and the result
     * arrives later through the view rather than as a return value.
     */
    public void QueryVideoPagingList(Integer authorType, Integer pageNum, Integer pageSize){
        mSubs.add(
                mData.getQueryVideoPagingList(authorType, pageNum, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnQueryVideoPagingListBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // toString gives the exception class name plus its message, so the
                                // view sees both.
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen) {
                                // Only code 200 reaches the success callback. Any other code passes
                                // the server message to the view's onError.
                                if (returnQueryVideoPagingListBen.getCode() == 200){
                                    mView.onQueryVideoPagingListSuccess(returnQueryVideoPagingListBen);
                                }else {
                                    mView.onError(returnQueryVideoPagingListBen.getMsg() + "");
                                }
                            }
                        })
        );
    }




    /**
     * Fetches one video by id with the same thread hand-off and the same code-200 success rule as
     * the paging query.
     */
    public void VideoDetails(Long id){
        mSubs.add(
                mData.getVideoDetails(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnVideoDetailsBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnVideoDetailsBen returnVideoDetailsBen) {
                                if (returnVideoDetailsBen.getCode() == 200){
                                    mView.onVideoDetailsSuccess(returnVideoDetailsBen);
                                }else {
                                    // Concatenating with an empty string turns a null server
                                    // message into the text null instead of passing null to the
                                    // view.
                                    mView.onError(returnVideoDetailsBen.getMsg() + "");
                                }
                            }
                        })
        );
    }



    @Override
    public void onDestroy() {
        // The guard makes a repeated onDestroy a no-op, since the field is nulled after the first
        // unsubscribe.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
