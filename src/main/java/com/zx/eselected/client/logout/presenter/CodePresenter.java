/*
 * Connects a CodeView to CodeManager. Designercancellation starts the captcha request with the
 * phone number, runs it on RxJava's io scheduler and delivers the outcome on the Android main
 * thread. The subscription is kept in a CompositeSubscription. onDestroy cancels whatever is still
 * pending, so a result that arrives later is not passed to the view.
 */
package com.zx.eselected.client.logout.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.logout.entity.RenturnCaptchaPhoneBen;
import com.zx.eselected.client.logout.manager.CodeManager;
import com.zx.eselected.client.logout.view.CodeView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests a phone captcha. A reply with code 200 goes to the view; any other code passes the
 * server's msg to the view's onError.
 */
public class CodePresenter extends BasePresenter {

    private CodeManager mData;
    private CodeView mView;
    private Context mContext;
    /**
     * onDestroy sets this to null, so Designercancellation may only be called before onDestroy.
     */
    private CompositeSubscription mSubs=new CompositeSubscription();

    public CodePresenter(CodeView mView) {
        this.mView = mView;
        mData=new CodeManager();
    }

    public void Designercancellation(String str){
        mSubs.add(mData.getCode(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<RenturnCaptchaPhoneBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors signalled by the Observable reach the view as the Throwable's
                        // toString text, which is its class name plus its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(RenturnCaptchaPhoneBen renturnCaptchaPhoneBen) {
                        if (renturnCaptchaPhoneBen.getCode() != 200) {
                            // The string concatenation turns a null msg into the text "null".
                            mView.onError(renturnCaptchaPhoneBen.getMsg() + "");
                        } else {
                            mView.onCaptchaPhone(renturnCaptchaPhoneBen);
                        }
                    }

                }));
    }

    @Override
    public void onDestroy() {
        // The null check turns repeated onDestroy calls into no-ops.
        if(mSubs!=null&&!mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs=null;
        }
    }
}
