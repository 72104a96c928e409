/*
 * Connects the deposit screen to DepositPaymentManager. Each public method subscribes to one
 * request on the io scheduler, moves results to the Android main thread, and adds the subscription
 * to one shared CompositeSubscription. A response with code 200 is passed to the matching
 * DepositPaymentView callback, any other code shows the server message as a toast, and a stream
 * error goes to the view's onError as text. onDestroy cancels every pending subscription and has
 * to be the last call.
 */
package com.zx.eselected.factory.mine.deposit.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;
import com.zx.eselected.factory.mine.deposit.manager.DepositPaymentManager;
import com.zx.eselected.factory.mine.deposit.view.DepositPaymentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DepositPaymentPresenter extends BasePresenter {

    /**
     * Holds every in-flight request, so a single unsubscribe in onDestroy cancels all of them
     * together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DepositPaymentManager mData;
    private DepositPaymentView mView;
    private Context mContext;

    /**
     * The Context is used only for toasts. The view receives the successful results and error
     * text.
     */
    public DepositPaymentPresenter(Context mContext, DepositPaymentView view) {
        this.mContext = mContext;
        this.mView = view;
        this.mData = new DepositPaymentManager();
    }

    /**
     * The empty doOnSubscribe hook means no loading indicator is shown for deposit requests, which
     * differs from DeliveryPresenter.
     */
    public void DepositInfo() {
        mSubs.add(mData.getDepositInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnDepositInfoBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.toString gives the exception class name plus its message, and
                        // that text is what the view shows.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDepositInfoBen returnDepositInfoBen) {
                        // Only code 200 reaches the view. With code 500, for example, the view
                        // gets no callback and the user sees only the toast.
                        if (returnDepositInfoBen.getCode() == 200){
                            mView.onDepositInfo(returnDepositInfoBen);
                        }else {
                            ToastUtils.ShowToast(mContext,""+returnDepositInfoBen.getMsg());
                        }
                    }
                }));
    }

    /**
     * Uses the same threading and 200-or-toast handling as DepositInfo, applied to the factory
     * deposit amount.
     */
    public void getDepositFactoryDepositAmount() {
        mSubs.add(mData.getDepositFactoryDepositAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnDepositFactoryDepositAmountBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDepositFactoryDepositAmountBen returnDepositFactoryDepositAmountBen) {
                        if (returnDepositFactoryDepositAmountBen.getCode() == 200){
                            mView.onDepositFactoryDepositAmount(returnDepositFactoryDepositAmountBen);
                        }else {
                            ToastUtils.ShowToast(mContext,""+returnDepositFactoryDepositAmountBen.getMsg());
                        }
                    }
                }));
    }

    /**
     * Both arguments go unchanged into the POST body; a code 200 result is delivered as a
     * ReturnOrderPaymentBen through onDepositPayment.
     */
    public void DepositPayment(Integer payMethod, String remark) {
        mSubs.add(mData.getDepositPayment(payMethod, remark)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(ReturnOrderPaymentBen returnDepositPaymentBen) {
                        if (returnDepositPaymentBen.getCode() == 200){
                            mView.onDepositPayment(returnDepositPaymentBen);
                        }else {
                            ToastUtils.ShowToast(mContext,""+returnDepositPaymentBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy be called twice safely: the first call cancels the
        // subscriptions and clears the field, and the second call does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
