/*
 * Sends a tracking number, made up of a courier id, the number and an order id, through
 * AddOddNumbersManager and hands the reply to AddOddNumbersView. The request runs on an io thread
 * and is observed on the Android main thread, so the view callbacks can touch the UI. Each call's
 * subscription goes into mSubs, which onDestroy cancels and then sets to null, so
 * TrackingnumberEntered must not be called after onDestroy.
 */
package com.zx.eselected.factory.home.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.factory.home.entity.ReturnTrackingnumberEnteredBen;
import com.zx.eselected.factory.home.manger.AddOddNumbersManager;
import com.zx.eselected.factory.home.view.AddOddNumbersView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 添加快递单号，结果在主线程交给 AddOddNumbersView。
 */
public class AddOddNumbersPresenter extends BasePresenter {
    private AddOddNumbersManager mData;
    private AddOddNumbersView mView;
    /**
     * Collects every request's subscription so that onDestroy can cancel any still running in one
     * step.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AddOddNumbersPresenter(AddOddNumbersView view) {
        this.mView = view;
        mData = new AddOddNumbersManager();
    }

    /**
     * Each call starts an independent request; two quick calls send two numbers, and both replies
     * reach the view.
     */
    public void TrackingnumberEntered(Long deliveryCompany, String deliveryNo, String orderId) {
        mSubs.add(mData.getTrackingnumberEntered(deliveryCompany, deliveryNo, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnTrackingnumberEnteredBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures arrive here as the throwable's toString, which
                        // includes the exception class name as well as its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnTrackingnumberEnteredBen bean) {
                        // The view toasts the server's msg, whatever the code.
                        mView.onTrackingnumberEntered(bean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending replies from reaching a destroyed view; the guard makes a
        // second onDestroy do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
