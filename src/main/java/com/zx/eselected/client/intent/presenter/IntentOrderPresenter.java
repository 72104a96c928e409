/*
 * Connects IntentOrderView to IntentManager for showing the intention amount and creating an
 * intention order. Each method subscribes to the manager's Observable with the request on the io
 * scheduler and callbacks on the Android main thread. It then sorts the result into an error tip
 * for a thrown error, a null bean or a code other than 200, or else a success callback. Every
 * subscription goes into one CompositeSubscription so onDestroy can cancel them together.
 */
package com.zx.eselected.client.intent.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.intent.IntentManager;
import com.zx.eselected.client.intent.util.IntentOrderBean;
import com.zx.eselected.client.intent.util.PlatFormSettingBean;
import com.zx.eselected.client.intent.view.IntentOrderView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IntentOrderPresenter extends BasePresenter {

    private IntentOrderView mView;
    private Context mContext;

    private IntentManager mData;
    /**
     * Holds every in-flight request until onDestroy unsubscribes and clears it.
     */
    private CompositeSubscription mSubs;

    public IntentOrderPresenter(IntentOrderView view, Context context) {
        mSubs = new CompositeSubscription();
        this.mView = view;
        this.mContext = context;
        mData = new IntentManager();
    }

    //显示意向金的金额
    public void showIntentionOrderMoney(Long providerId) {
        // The amount request shows no loading state, unlike addIntentionOrder.
        Subscription subscription = mData.showIntentionOderMoney(providerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<PlatFormSettingBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The error's toString, class name plus message, is shown as-is.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(PlatFormSettingBean resultBean) {

                        if (resultBean == null) {
                            mView.showErrTip("获取失败，请重试");
                            return;
                        }

                        // Only code 200 counts as success; appending "" turns a null msg into the
                        // text null instead of passing a null reference.
                        if (resultBean.getCode() != 200) {
                            mView.showErrTip(resultBean.getMsg() + "");
                            return;
                        }

                        mView.onGetIntentionMoney(resultBean);
                    }
                });
        mSubs.add(subscription);

    }

    //增加意向金订单
    public void addIntentionOrder(Long providerId) {
        Subscription subscription = mData.addIntentionOrder(providerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Shown when subscribe is called; onError and onNext each hide it, onNext
                    // before its checks so any result clears it.
                    mView.showLoading();
                })
                .subscribe(new Subscriber<IntentOrderBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(IntentOrderBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("创建意向金订单失败，请重试");
                            return;
                        }

                        if (resultBean.getCode() != 200) {
                            mView.showErrTip(resultBean.getMsg() + "");
                            return;
                        }
                        mView.onAddIntentionOrderSuccess(resultBean);
                    }
                });
        mSubs.add(subscription);
    }


    @Override
    public void onDestroy() {
        // Cancels all pending requests so no callback reaches a destroyed view; nulling mSubs
        // makes a repeated call a no-op through this guard.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
