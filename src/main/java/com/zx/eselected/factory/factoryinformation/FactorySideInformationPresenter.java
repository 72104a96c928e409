/*
 * Runs the full profile update, with name, location and cover together, on an IO thread and hands
 * the result to the view on the main thread. A result with code 200 goes to
 * onFactorySideInformation, other codes are toasted with their message, and a null result or a
 * thrown error goes to onError. Every request is held in one CompositeSubscription that onDestroy
 * cancels.
 */
package com.zx.eselected.factory.factoryinformation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactorySideInformationPresenter extends BasePresenter {

    private   FactorySideInformationView mView;
    private FactorySideInformationManager mData;
    private Context mContext;
    /**
     * Set to null by onDestroy, so no request may be started after that call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    public FactorySideInformationPresenter(Context context, FactorySideInformationView view) {
        mContext = context;
        mView = view;
        mData = new FactorySideInformationManager();
    }

    public void getFactorySideInformationData(String avatar,String nickname,String address,String area,String city,
                                              BigDecimal lat,BigDecimal lon,String province)
    {
        mSubs.add(
                mData.getFactorySideInformation(avatar,nickname,address,area,city,lat,lon,province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<FactorySideInformationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The text passed on is the throwable's toString, class name included.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(FactorySideInformationResult factorySideInformationResult) {
                        if (factorySideInformationResult == null) {
                            mView.onError("Empty response");
                            return;
                        }
                        if (factorySideInformationResult.getCode() == 200) {
                            mView.onFactorySideInformation(factorySideInformationResult);
                        }else {
                            // Concatenating with an empty string makes a null message show as the
                            // text "null".
                            ToastUtils.ShowToast(mContext, "" + factorySideInformationResult.getMsg());
                        }
                    }
                }));
    }
    /**
     * 方法说明：onDestroy()
     * 功能描述: 切断网络请求
     */
    @Override
    public void onDestroy() {
        // The null check makes a second call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
