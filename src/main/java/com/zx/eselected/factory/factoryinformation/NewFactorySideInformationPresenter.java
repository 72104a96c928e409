/*
 * Runs the two partial profile updates the page uses: avatar only, and name plus location. Both go
 * through FactorySideInformationManager on an IO thread and are observed on the main thread. They
 * share the same handling: a null result goes to onError, code 200 goes to
 * onFactorySideInformation, and any other code is toasted with its message. Because both requests
 * sit in one CompositeSubscription, onDestroy cancels whichever are still in flight, and mSubs is
 * null afterwards.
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

public class NewFactorySideInformationPresenter extends BasePresenter {

    private   NewFactorySideInformationView mView;
    private FactorySideInformationManager mData;
    private Context mContext;
    /**
     * Shared by both update methods; neither may be called after onDestroy, which nulls it.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    public NewFactorySideInformationPresenter(Context context, NewFactorySideInformationView view) {
        mContext = context;
        mView = view;
        mData = new FactorySideInformationManager();
    }

    /**
     * 设置头像
     * @param avatar
     */
    public void setAvatarData(String avatar){
        // Posts only the cover. The URL comes from the upload in the activity, so this is the
        // second step of an avatar change.
        mSubs.add(
                mData.getAvatar(avatar)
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
                                // Network and parse errors reach the view as the throwable's
                                // toString.
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(FactorySideInformationResult factorySideInformationResult) {
                                // A null result comes from the parser when the response text was
                                // empty.
                                if (factorySideInformationResult == null) {
                                    mView.onError("empty response");
                                } else if (factorySideInformationResult.getCode() == 200) {
                                    mView.onFactorySideInformation(factorySideInformationResult);
                                }else {
                                    // Non-200 codes are toasted here and never reach the view, so
                                    // the page stays open.
                                    ToastUtils.ShowToast(mContext, "" + factorySideInformationResult.getMsg());
                                }
                            }
                        }));
    }
    /**
     * 提交其余资料
     * @param nickname
     * @param address
     * @param area
     * @param city
     * @param lat
     * @param lon
     * @param province
     */
    public void getFactorySideInformationData(String nickname,String address,String area,String city,
                                              BigDecimal lat,BigDecimal lon,String province){
        // Posts name and location only; the parameter order must match the activity's call, where
        // latitude comes before longitude.
        mSubs.add(
                mData.getOtherinformation(nickname,address,area,city,lat,lon,province)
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
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(FactorySideInformationResult factorySideInformationResult) {
                                if (factorySideInformationResult == null) {
                                    mView.onError("empty response");
                                } else if (factorySideInformationResult.getCode() == 200) {
                                    // On code 200 the activity closes and reloads the details.
                                    mView.onFactorySideInformation(factorySideInformationResult);
                                }else {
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
        // Cancels both kinds of request at once; a second call does nothing because of the null
        // check.
        if (mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
