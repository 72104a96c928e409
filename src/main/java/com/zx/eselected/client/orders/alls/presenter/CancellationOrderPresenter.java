/*
 * Runs the cancel-order request for a CancellationOrderView. CancellationOrder subscribes to
 * CancellationOrderManager's Observable, does the network work on the io scheduler and delivers
 * the result on the Android main thread, where code 200 goes to onCancellationOrder and anything
 * else to onError. Each Subscription is kept in one CompositeSubscription so that onDestroy can
 * cancel any request still running.
 */
package com.zx.eselected.client.orders.alls.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;
import com.zx.eselected.client.orders.alls.manager.CancellationOrderManager;
import com.zx.eselected.client.orders.alls.view.CancellationOrderView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CancellationOrderPresenter extends BasePresenter {
    private Context mContext;
    /**
     * Holds every live request; onDestroy sets it to null, so CancellationOrder must not be called
     * after that.
     */
    private CompositeSubscription mSubs;
    private CancellationOrderView mView;
    private CancellationOrderManager mData;

    public CancellationOrderPresenter(CancellationOrderView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new CancellationOrderManager();
    }

    public void CancellationOrder(String orderId) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // runs the view callbacks where UI updates are allowed.
        Subscription s = mData.getCancellationOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnCancellationOrderBen>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures reach the view as Throwable.toString, the
                        // class name followed by the message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnCancellationOrderBen returnCancellationOrderBen) {
                        // Only code 200 counts as success. Any other code passes the server msg to
                        // the view's onError, and + "" turns a null msg into "null".
                        if (returnCancellationOrderBen.getCode() == 200) {
                            mView.onCancellationOrder(returnCancellationOrderBen);
                        } else {
                            mView.onError(returnCancellationOrderBen.getMsg() + "");
                        }
                    }
                });
        // Keeping s lets onDestroy unsubscribe it, so no callback reaches a destroyed view.
        mSubs.add(s);
    }

    @Override
    public void onDestroy() {
        // The null and isUnsubscribed checks make a second onDestroy do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
