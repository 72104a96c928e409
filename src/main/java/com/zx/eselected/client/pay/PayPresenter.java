/*
 * Drives the pay screens. Each public method takes a PayDataManager Observable, runs it on the io
 * scheduler, delivers results on the Android main thread and reports to the IPayView given at
 * construction. Every subscription is added to one CompositeSubscription, and onDestroy
 * unsubscribes it so pending replies stop reaching the view. The three order-payment calls show a
 * loading state on subscribe and hide it on any result or error, while the payment-result and
 * message queries show none. A reply with code 200 goes to the matching view callback, and other
 * codes surface msg through a toast or an error tip.
 */
package com.zx.eselected.client.pay;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayPresenter extends BasePresenter {
    private Context mContext;
    private IPayView mView;
    /**
     * All request methods share this field. onDestroy sets it to null, so no request method may be
     * called after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private PayDataManager mData;

    public PayPresenter(IPayView v,Context context) {
        mView = v;
        mContext = context;
        mData = new PayDataManager();
    }

    /**
     * doOnSubscribe sits below subscribeOn, so showLoading runs on the calling thread as the
     * subscription is made, before the request moves to the io scheduler.
     */
    public void OrderCustomizationPayEarnestMoney(String orderId,int payMethod){
        mSubs.add(mData.getOrderCustomizationPayEarnestMoney(orderId,payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<ReturnOrderPaymentBen>() {
                    @Override
                    public void onError(Throwable e) {
                        // hideLoading comes first in both onError and onNext, so the loading state
                        // ends whatever the outcome.
                        mView.hideLoading();
                        // e.toString() includes the exception class name, so the tip reads like
                        // "java.io.IOException: ..." and not just the bare message.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderPaymentBen returnOrderCustomizationPayEarnestMoneyBen) {
                        mView.hideLoading();
                        // A null bean is reported with a generic retry tip instead of being
                        // dereferenced.
                        if(returnOrderCustomizationPayEarnestMoneyBen==null){
                            mView.showErrTip("操作失败，请重试");
                            return;
                        }
                        if(returnOrderCustomizationPayEarnestMoneyBen.getCode()==200)
                            mView.onCustomizationPayEarnestMoney(returnOrderCustomizationPayEarnestMoneyBen);
                        else ToastUtils.ShowToast(mContext, ""+returnOrderCustomizationPayEarnestMoneyBen.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }


    public void OrderCustomizationPayFinalPayment(String orderId,int payMethod){
        mSubs.add(mData.getOrderCustomizationPayFinalPayment(orderId,payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<ReturnOrderPaymentBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen) {
                        mView.hideLoading();
                        // The bean is read here without a null check, so this onNext needs a
                        // non-null reply.
                        if(returnOrderCustomizationPayFinalPaymentBen.getCode()==200)
                        { mView.onOrderCustomizationPayFinalPayment(returnOrderCustomizationPayFinalPaymentBen);

                        }
                        else ToastUtils.ShowToast(mContext, ""+returnOrderCustomizationPayFinalPaymentBen.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public void OrderCustomizationPayIntent(String orderId,int payMethod,String cartIds){
        mSubs.add(mData.getOrderCustomizationPayIntent(orderId,payMethod,cartIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<ReturnOrderPaymentBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderPaymentBen returnOrderCustomizationPayIntentBen) {
                        mView.hideLoading();
                        if(returnOrderCustomizationPayIntentBen==null){
                            mView.showErrTip("操作失败，请重试");
                            return;
                        }
                        if(returnOrderCustomizationPayIntentBen.getCode()==200)
                            mView.onOrderCustomizationPayIntent(returnOrderCustomizationPayIntentBen);
                        else mView.showErrTip(""+returnOrderCustomizationPayIntentBen.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * orderId is passed on as the id appended to the payment-result URL. The empty doOnSubscribe
     * means no loading state is shown, and errors go to showErrTip without a hideLoading call.
     */
    public void getPaymentResult(String orderId){
        mSubs.add(mData.getPaymentResult(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnPaymentResultQueryBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnPaymentResultQueryBen resultQueryBen) {
                        if(resultQueryBen.getCode()==200)
                            mView.onPaymentResult(resultQueryBen);
                        else ToastUtils.ShowToast(mContext, ""+resultQueryBen.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Works like getPaymentResult: no loading state is shown, code 200 hands the MessageBean to
     * onGetMessage, and any other code toasts msg.
     */
    public void getMessage(long id){
        mSubs.add(mData.getMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(MessageBean messageBean) {
                        if(messageBean.getCode()==200)
                            mView.onGetMessage(messageBean);
                        else ToastUtils.ShowToast(mContext, ""+messageBean.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
    @Override
    public void onDestroy() {
        // The check skips a second unsubscribe if onDestroy runs again, and once the field is
        // nulled the null test keeps repeat calls from failing.
        if (null != mSubs && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
