/*
 * Fetches pages of recommended videos through RecommendManager. The request runs on the io
 * scheduler and results are delivered on the main thread to RecommendView. Each request's
 * subscription is kept in a CompositeSubscription so that onDestroy can cancel whatever is still
 * running.
 */
package com.zx.eselected.client.home.recommend.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.manager.RecommendManager;
import com.zx.eselected.client.home.recommend.view.RecommendView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页推荐：分页查询视频。code 200 才回调成功，其余把 msg 交给 onError。
 */
public class RecommendPresenter extends BasePresenter {

    private RecommendView mView;
    /**
     * Supplies the observable for each page request.
     */
    private RecommendManager mData;
    /**
     * After onDestroy unsubscribes it, any later QueryVideoPagingList call is cancelled as soon as
     * it is added.
     */
    private CompositeSubscription mSubs;

    public RecommendPresenter(RecommendView view) {
        mView = view;
        mData = new RecommendManager();
        mSubs = new CompositeSubscription();
    }

    /**
     * 分页查询视频；timestamp 为随机数，使每次返回的顺序不同
     */
    public void QueryVideoPagingList(int timestamp, Integer pageNum, Integer pageSize) {
        // The three arguments are passed unchanged. pageNum and pageSize are boxed, so null can be
        // passed and is forwarded as is.
        mSubs.add(mData.getQueryVideoPagingList(timestamp, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnQueryVideoPagingListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures reach the view as the exception's toString,
                        // class name included.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnQueryVideoPagingListBen bean) {
                        // Only a non-null body with code 200 reaches the success callback; paging
                        // then relies on rows and total from that body.
                        if (bean != null && bean.getCode() == 200) {
                            mView.onQueryVideoPagingListSuccess(bean);
                        } else {
                            // A null body gives the fixed no-data text; otherwise the server msg
                            // is sent, and a null msg becomes the text "null".
                            mView.onError(bean == null ? "无数据" : "" + bean.getMsg());
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // Guarded so that a second onDestroy call does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
        }
    }
}
