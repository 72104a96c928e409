/*
 * Connects FactoryCancellationVerificationActivity to FactoryCancellationManager for the three
 * cancellation requests. Each method subscribes on the IO scheduler, delivers on the Android main
 * thread, and adds its subscription to one CompositeSubscription. Transport errors reach the view
 * as the Throwable's text. Replies with code 200 go to the matching view callback; other codes are
 * shown here as a toast, and the view is not told.
 */
package com.zx.eselected.factory.factorycancellation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationVerificationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryPhoneNumberResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 承接方注销信息界面Presenter
 *
 */
public class FactoryCancellationViewPresenter extends BasePresenter{

    private FactoryCancellationManager mData;
    /**
     * The composite collects every running request so that onDestroy can cancel all of them with
     * one call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private FactoryCancellationView mView;
    private Context mContext;

    public FactoryCancellationViewPresenter(Context context,FactoryCancellationView view) {
        mContext = context;
        mView = view;
        mData = new FactoryCancellationManager();
    }

   //获取承接方注销验证结果
    public void getFactoryCancellationVerificationData(String phone) {
        // The request runs on an IO thread, and onNext and onError are delivered on the main
        // thread, so the view can touch widgets directly.
        mSubs.add(mData.getFactoryCancellationVerification(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<FactoryCancellationVerificationResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The view receives e.toString(), so the text includes the exception class
                        // name as well as its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(FactoryCancellationVerificationResult factoryCancellationVerificationResult) {
                          // Code 200 is the only success value checked. Any other code stops the
                          // flow here, and the view callback is never called.
                          if (factoryCancellationVerificationResult.getCode() == 200){
                              mView.onFactoryCancellationVerification(factoryCancellationVerificationResult);
                          }else {
                              // Concatenating with "" makes a null message show as the text null
                              // instead of passing null to the toast.
                              ToastUtils.ShowToast(mContext, ""+factoryCancellationVerificationResult.getMsg());
                          }
                    }
                }));
    }

    //获取验证码校验结果
    public void getFactoryPhoneNumberData(String code, String uuid) {
        // The code and uuid go through unchanged. The view only checks that the code is not empty.
        mSubs.add(mData.getFactoryPhoneNumber(code, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<FactoryPhoneNumberResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(FactoryPhoneNumberResult factoryPhoneNumberResult) {
                        if (factoryPhoneNumberResult.getCode() == 200){
                            mView.onFactoryPhoneNumber(factoryPhoneNumberResult);
                        }else {
                            ToastUtils.ShowToast(mContext, ""+factoryPhoneNumberResult.getMsg());
                        }
                    }
                }));
    }

    //获取注销结果
    public void getFactoryCancellationData() {
        // The cancellation request carries no parameters, and its result reaches
        // onFactoryCancellation only on code 200.
        mSubs.add(mData.getFactoryCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<FactoryCancellationResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(FactoryCancellationResult factoryCancellationResult) {
                        if (factoryCancellationResult.getCode() == 200){
                            mView.onFactoryCancellation(factoryCancellationResult);
                        }else {
                            ToastUtils.ShowToast(mContext, ""+factoryCancellationResult.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // After this, mSubs is null, so no request method may be called again on this presenter.
        // The null and isUnsubscribed checks let a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
