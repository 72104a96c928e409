/*
 * Fetches the banner list through BannerManager and reports the result to a BannerView. The
 * request runs on an IO thread, and its result is delivered on the Android main thread. Every
 * subscription is kept in one CompositeSubscription, which onDestroy cancels.
 */
package com.zx.eselected.client.banner.presenter;

import android.content.Context;

import com.zx.eselected.client.banner.entity.ReturnBannerBen;
import com.zx.eselected.client.banner.manager.BannerManager;
import com.zx.eselected.client.banner.view.BannerView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerPresenter extends BasePresenter {
    private BannerView mView;
    private BannerManager mData;

    public BannerPresenter(BannerView view) {
        this.mView = view;
        // A context is kept only when the view is itself a Context, such as an activity. Otherwise
        // it stays null, and server failures go to the view instead of a toast.
        if (view instanceof Context) {
            mContext = (Context) view;
        }
        this.mData = new BannerManager();
    }

    private Context mContext;

    /**
     * Holds each pending request so that onDestroy can cancel them together. Banner must not be
     * called after onDestroy, because this field is then null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public void Banner() {
        // Subscribing on the IO scheduler keeps the network call off the UI thread. Observing on
        // the main thread lets the view callbacks touch widgets.
        mSubs.add(this.mData.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                }).subscribe(new Subscriber<ReturnBannerBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures reach the view as the exception's toString
                        // text.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnBannerBen retBannerBen) {

                        // Only code 200 counts as success. Any other code shows the server message as
                        // a toast, or passes it to the view when no context is known; a null message
                        // appears as "null".
                        if (retBannerBen.getCode() == 200) {
                            mView.onBannerSuccess(retBannerBen);
                        } else if (mContext != null) {
                            ToastUtils.ShowToast(mContext,"" + retBannerBen.getMsg());
                        } else {
                            mView.onError("" + retBannerBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops late results from reaching a view that has already been destroyed.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
