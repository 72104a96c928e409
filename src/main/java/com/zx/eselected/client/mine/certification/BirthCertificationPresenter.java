/*
 * Submits the real-name certification data through BirthCertificationManager on an IO thread and
 * reports back on the main thread: a null result shows a fixed failure message, a code other than
 * 200 shows the server message through showErrTip, code 200 goes to
 * onReturnBirthCertificationSuccess, and request errors show the exception text. Subscriptions are
 * kept in one CompositeSubscription that onDestroy cancels.
 */
package com.zx.eselected.client.mine.certification;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 实名认证
 */

public class BirthCertificationPresenter extends BasePresenter {
    private Context mContext;
    private BirthCertificationView mView;
    private BirthCertificationManager mData;
    /**
     * Collects every submission so onDestroy can cancel them all at once.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();


    /**
     * Only the view is supplied; the manager is created here.
     */
    public BirthCertificationPresenter(BirthCertificationView mainView) {
        this.mView = mainView;
        mData = new BirthCertificationManager();
    }


    /**
     * Does no validation itself and sends each call as a new request; IDAuthenticationActivity
     * checks the inputs before calling.
     */
    public void BirthCertification(String idCardName,
                                   String idCardNo,
                                   String idCardNationalEmblem,
                                   String idCardPortrait){
        mSubs.add(
                mData.getBirthCertification(idCardName,  idCardNo, idCardNationalEmblem, idCardPortrait)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ReturnBirthCertificationBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Shows the exception's toString, so the class name appears
                                // alongside the message.
                                mView.showErrTip( e.toString());
                            }

                            @Override
                            public void onNext(ReturnBirthCertificationBen returnBirthCertificationBen) {
                                if (returnBirthCertificationBen == null){
                                    mView.showErrTip("实名认证失败");
                                }else {
                                    // Any code other than 200, including other 2xx values, is
                                    // treated as a failure.
                                    if (returnBirthCertificationBen.getCode() != 200){
                                        mView.showErrTip(returnBirthCertificationBen.getMsg());
                                    }else {
                                        mView.onReturnBirthCertificationSuccess(returnBirthCertificationBen);
                                    }
                                }
                            }
                        })
        );
    }


    @Override
    public void onDestroy() {
        // After cancelling, mSubs is null, so BirthCertification is only usable before onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
