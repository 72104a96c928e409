/*
 * Loads one factory order's detail for a screen. The data manager supplies an Observable, which
 * runs on the RxJava io scheduler and is observed on the Android main thread. Results reach the
 * IFactoryOrderDetailView through its loading, error and result callbacks. Each request's
 * Subscription joins one CompositeSubscription, which onDestroy cancels, so callbacks stop
 * reaching the view after teardown.
 */
package com.zx.eselected.factory.order.detail;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryOrderDetailPresenter extends BasePresenter {
    private Context mContext = null;
    private IFactoryOrderDetailView mView = null;
    private FactoryOrderDetailDataManager mData = null;
    /**
     * Collects every request this presenter starts so that onDestroy can cancel all of them at
     * once.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public FactoryOrderDetailPresenter(Context context, IFactoryOrderDetailView view) {
        mView = view;
        mContext = context;
        mData = new FactoryOrderDetailDataManager();
    }

    public void getFactoryOrderDetail(String orderId) {
        Observable<FactoryOrderDetailBean> requestObservable = mData.getFactoryOrderDetail(orderId);
        Subscription subscription = requestObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<FactoryOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("FactoryOrderDetailParser1", "parse: " + e.getMessage());
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(FactoryOrderDetailBean result) {
                        // Loading is hidden first, so each outcome below clears the indicator. A
                        // null bean gets a fixed failure message and no result callback.
                        mView.hideLoading();
                        if (result == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        if (result.code != 200)
                            mView.showErrTip(result.msg);
                        mView.onGetOrderDetail(result);
                    }

                });
        mSubs.add(subscription);
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            // The reference is dropped after unsubscribing, so a second onDestroy sees null and
            // does nothing.
            mSubs = null;
        }
    }
}
