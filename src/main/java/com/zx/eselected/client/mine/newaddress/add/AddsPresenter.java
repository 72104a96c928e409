/*
 * Runs the add-address request from AddsManager on an IO thread and delivers the outcome on the
 * main thread. A response with code 200 goes to the view's onNewAddress, any other code shows its
 * message as a toast, and a stream error goes to showErrTip. Each request's subscription is kept
 * in a composite so that onDestroy can cancel all of them at once.
 */
package com.zx.eselected.client.mine.newaddress.add;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddsPresenter extends BasePresenter {
    private AddsManager mData = null;
    private AddsView mView = null;
    private Context mContext = null;
    private int mCurPage = 1;
    private int mPageSize = 30;
    /**
     * Collects every request subscription and is set to null once onDestroy has unsubscribed it.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AddsPresenter(AddsView view, Context context) {
        mData = new AddsManager();
        mContext = context;
        mView = view;
    }

    public void newAddress(Integer defaultStatus, String name, String phone, String postCode,
                           String detailAddress, String mCurDistrict,
                           String mCurCity, double mCurLat, double mCurLon,
                           String mCurProvince
    ) {
        mSubs.add(mData.getNewAddressData(defaultStatus, name, phone, postCode,
                        detailAddress, mCurDistrict,
                        mCurCity, mCurLat, mCurLon,
                        mCurProvince)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
                        // Only 200 counts as success. A 500 reply, for example, leaves the screen
                        // open and toasts msg, which the + "" turns into the text null when msg is
                        // null.
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.onNewAddress(returnOperationSuccessfulBen);
                        } else {

                            ToastUtils.ShowToast(mContext, returnOperationSuccessfulBen.getMsg() + "");
                        }

                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The null and isUnsubscribed checks make a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
