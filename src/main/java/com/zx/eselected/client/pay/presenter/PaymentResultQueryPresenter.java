/*
 * Asks PaymentResultQueryManager for a payment result by id and runs the request on an io thread.
 * The result is delivered to a PaymentResultQueryView on the main thread. A code of 200 goes to
 * onPaymentResultQuery; failures and other codes go to onError. Subscriptions are held in mSubs
 * until onDestroy cancels them. After onDestroy, mSubs is null, so the query method must not be
 * called again.
 */
package com.zx.eselected.client.pay.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.manager.PaymentResultQueryManager;
import com.zx.eselected.client.pay.view.PaymentResultQueryView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 查询支付结果
 */
public class PaymentResultQueryPresenter extends BasePresenter {
    private PaymentResultQueryManager mData;
    private PaymentResultQueryView mView;
    private Context mContext;
    /**
     * Holds each pending query so that onDestroy can cancel all of them.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * The view must be non-null, because its callbacks are invoked without a check.
     */
    public PaymentResultQueryPresenter(PaymentResultQueryView view) {
        this.mView = view;
        this.mData = new PaymentResultQueryManager();
    }

    /**
     * 查询支付结果
     */
    public void OrderCustomizationPayEarnestMoney(String id) {
        // Queries the payment result for id off the main thread and delivers it on the main
        // thread, where the view runs.
        mSubs.add(mData.getPaymentResultQuery(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnPaymentResultQueryBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parser failures reach the view as the Throwable's toString
                        // text.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnPaymentResultQueryBen returnPaymentResultQueryBen) {
                        // As in PayPresenter, only code 200 reaches onPaymentResultQuery; other
                        // codes pass getMsg() to onError, "null" when absent.
                        if (returnPaymentResultQueryBen.getCode() == 200) {
                            mView.onPaymentResultQuery(returnPaymentResultQueryBen);
                        } else {
                            mView.onError("" + returnPaymentResultQueryBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // After the first call, mSubs is null and the guard skips, so calling onDestroy twice is
        // harmless.
        if ((mSubs != null) && (!mSubs.isUnsubscribed())) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
