/*
 * Connects IFactoryInfoEditView to FactoryInfoEditDataManager. Each public call runs its request
 * on the io scheduler, delivers the result on the Android main thread and turns it into view
 * callbacks. Both flows show loading on subscribe and hide it on the result or the error. A code
 * of 200 goes to the typed view callback; a null result or any other code goes to showErrTip.
 * Every subscription joins one CompositeSubscription, which onDestroy cancels and then nulls.
 */
package com.zx.eselected.factory.factorydata.infoedit;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryInfoEditPresenter extends BasePresenter {
    private FactoryInfoEditDataManager mData;
    private IFactoryInfoEditView mView;
    private Context mContext;
    /**
     * Holds every in-flight request so onDestroy can cancel them together. onDestroy sets it to
     * null, so starting a request after that throws NullPointerException.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public FactoryInfoEditPresenter(IFactoryInfoEditView view) {
        this.mView = view;
        mData = new FactoryInfoEditDataManager();
    }

    public void getMyFactoryDetails() {
        mSubs.add(mData.getMyFactoryDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // doOnSubscribe runs on the thread that calls subscribe, which here is the
                    // caller's, before the work moves to io.
                    mView.showLoading();
                }).subscribe(new Subscriber<ReturnMyFactoryDetailsBen>() {

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before any branch, so every error clears the
                        // indicator.
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMyFactoryDetailsBen returnMyFactoryDetailsBen) {
                        // Hidden first so that the null, 200 and other-code paths all clear the
                        // indicator.
                        mView.hideLoading();
                        // The parser returns null when the response body is empty.
                        if (returnMyFactoryDetailsBen == null) {
                            mView.showErrTip("获取工厂信息失败");
                            return;
                        }
                        if (returnMyFactoryDetailsBen.getCode() == 200) {
                            mView.onGetFactoryDetail(returnMyFactoryDetailsBen);
                        } else {
                            mView.showErrTip(returnMyFactoryDetailsBen.getMsg());
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    public void editInfo(String cover, String picUrls, String name, String registerTime, double registeredCapital, String corporationName, int companyScale, String registeredLocation
            , String businessScope) {
        // Arguments are passed through unchecked; checking them is left to the view.
        mSubs.add(mData.editInfo(cover, picUrls, name, registerTime, registeredCapital, corporationName, companyScale, registeredLocation, businessScope)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                }).subscribe(new Subscriber<CommonResultBean>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        mView.hideLoading();
                        if (commonResultBean == null) {
                            // Reuses the same failure text as the details fetch.
                            mView.showErrTip("获取工厂信息失败");
                            return;
                        }
                        if (commonResultBean.code == 200) {
                            mView.onEditResult(commonResultBean);
                        } else {
                            mView.showErrTip(commonResultBean.msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));


    }

    @Override
    public void onDestroy() {
        // The guard makes a second call, or a call after the set has been nulled, do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
