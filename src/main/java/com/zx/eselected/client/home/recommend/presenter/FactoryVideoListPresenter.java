/*
 * Loads a processor's video list through FactoryVideoManager. The request runs on the io scheduler
 * and results arrive on the main thread, where the view is called back. Every subscription goes
 * into one CompositeSubscription. onDestroy cancels it, which stops callbacks to the view after
 * the screen is gone.
 */
package com.zx.eselected.client.home.recommend.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.recommend.entity.ReturnFactoryVideoListBen;
import com.zx.eselected.client.home.recommend.view.FactoryVideoListView;
import com.zx.eselected.client.home.stroll.detail.manager.FactoryVideoManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 加工商发布的视频列表。code 200 才回调成功，其余把 msg 交给 onError。
 */
public class FactoryVideoListPresenter extends BasePresenter {

    /**
     * Receives every result and error.
     */
    private FactoryVideoListView mView;
    private FactoryVideoManager mData;
    /**
     * Owns all requests started here. Once it is unsubscribed in onDestroy, RxJava 1 unsubscribes
     * any later add immediately, so requests made afterwards never report.
     */
    private CompositeSubscription mSubs;

    public FactoryVideoListPresenter(FactoryVideoListView view) {
        mView = view;
        mData = new FactoryVideoManager();
        mSubs = new CompositeSubscription();
    }

    /**
     * @param author 加工商id
     */
    public void FactoryVideoList(Long author) {
        // Each call starts a new request. Earlier ones are not cancelled, so overlapping calls can
        // deliver out of order.
        mSubs.add(mData.getFactoryVideoList(author)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryVideoListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures arrive here, and e.toString() includes the
                        // exception class name.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryVideoListBen bean) {
                        // A null body or any code other than 200 goes to onError instead of the
                        // success callback.
                        if (bean != null && bean.getCode() == 200) {
                            mView.onFactoryVideoListSuccess(bean);
                        } else {
                            // Concatenating with "" turns a null msg into the text "null", so
                            // onError always gets a non-null string.
                            mView.onError(bean == null ? "无数据" : "" + bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The isUnsubscribed guard makes repeated onDestroy calls harmless.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
        }
    }
}
