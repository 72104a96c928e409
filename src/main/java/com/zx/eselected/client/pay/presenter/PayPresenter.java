/*
 * Runs the customized-order payment calls for a PayView. Each public method gets an Observable
 * from PayManager and subscribes to it. A code of 200 goes to the matching success callback; any
 * failure or other code goes to onError. Every subscription is added to mSubs, and onDestroy
 * unsubscribes them so late responses no longer reach the view. The request methods must not be
 * called after onDestroy, because mSubs is then null.
 */
package com.zx.eselected.client.pay.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.manager.PayManager;
import com.zx.eselected.client.pay.view.PayView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayPresenter extends BasePresenter {
    /**
     * Created in the constructor; it only builds the Observables, while this presenter owns
     * subscribing.
     */
    private PayManager mData;
    private PayView mView;
    private Context mContext;
    /**
     * Collects every in-flight request so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * The view must be non-null, since every callback dereferences it without a check.
     */
    public PayPresenter(PayView view) {
        this.mView = view;
        this.mData = new PayManager();
    }

    /**
     * 获取在线定制订单支付定金
     */
    public void OrderCustomizationPayEarnestMoney(String orderId, Integer payMethod) {
        // subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread) is
        // needed because the view callbacks touch UI.
        mSubs.add(mData.getOrderCustomizationPayEarnestMoney(orderId, payMethod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnOrderPaymentBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here, and the view gets the
                        // Throwable's toString: its class name plus message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderPaymentBen returnOrderCustomizationPayEarnestMoneyBen) {
                        // Only code 200 reaches the success callback; any other code goes to the
                        // view's onError.
                        if (returnOrderCustomizationPayEarnestMoneyBen.getCode() == 200) {
                            mView.onCustomizationPayEarnestMoney(returnOrderCustomizationPayEarnestMoneyBen);
                        } else {
                            // Concatenating with "" turns a null message into the text "null"
                            // rather than throwing.
                            mView.onError("" + returnOrderCustomizationPayEarnestMoneyBen.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取在线定制订单支付尾款
     */
    public void OrderCustomizationPayFinalPayment(String orderId, Integer payMethod) {
        // Same chain as the earnest-money call, but success goes to
        // onOrderCustomizationPayFinalPayment.
        mSubs.add(mData.getOrderCustomizationPayFinalPayment(orderId, payMethod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnOrderPaymentBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parser failure ends the stream here, so onNext is not
                        // called for this request.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen) {
                        // A response is treated as success only when code equals exactly 200.
                        if (returnOrderCustomizationPayFinalPaymentBen.getCode() == 200) {
                            mView.onOrderCustomizationPayFinalPayment(returnOrderCustomizationPayFinalPaymentBen);
                        } else {
                            // A non-200 code is reported through the same onError as network
                            // failures, so the view cannot tell them apart.
                            mView.onError("" + returnOrderCustomizationPayFinalPaymentBen.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取在线定制订单支付意向支付
     */
    public void OrderCustomizationPayIntent(String orderId, int payMethod) {
        // payMethod is an int here, unlike the Integer taken by the other two methods.
        mSubs.add(mData.getOrderCustomizationPayIntent(orderId, payMethod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnOrderPaymentBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderPaymentBen returnOrderCustomizationPayIntentBen) {
                        if (returnOrderCustomizationPayIntentBen.getCode() == 200) {
                            // Success for the intention step has its own view callback, separate
                            // from the earnest and final payment callbacks.
                            mView.onOrderCustomizationPayIntentPayment(returnOrderCustomizationPayIntentBen);
                        } else {
                            mView.onError("" + returnOrderCustomizationPayIntentBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The null check makes repeated onDestroy calls harmless, because the second call finds
        // mSubs null and skips.
        if ((mSubs != null) && (!mSubs.isUnsubscribed())) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
