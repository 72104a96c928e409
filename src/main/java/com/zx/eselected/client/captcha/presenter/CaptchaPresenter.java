/*
 * Drives the captcha screen. Each request method takes an Observable from CaptchaManager, runs it
 * on the io scheduler and delivers the reply on the main thread. A reply with code 200 goes to the
 * view's success callback, any other code shows its msg as a toast, and a failure reaches the
 * view's onError as the throwable's text. Every subscription is kept in one CompositeSubscription,
 * so onDestroy can cancel all pending requests together.
 */
package com.zx.eselected.client.captcha.presenter;

import android.content.Context;

import com.zx.eselected.client.captcha.entity.ReturnCaptchaEmailBen;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaPhoneBen;
import com.zx.eselected.client.captcha.manager.CaptchaManager;
import com.zx.eselected.client.captcha.view.CaptchaView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CaptchaPresenter extends BasePresenter {

    private CaptchaView mView;
    private CaptchaManager mData;
    /**
     * Holds every live request. onDestroy sets it to null, so no request method may be called
     * after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;

    /**
     * The toast context is the view itself when the view is a Context, and null otherwise.
     */
    public CaptchaPresenter(CaptchaView view){
        mView = view;
        mData = new CaptchaManager();
        // the toasts of non-200 replies show in the view (an activity)
        mContext = view instanceof Context ? (Context) view : null;
    }

    public void CaptchaPhone(String phone, String deviceId) {
        // subscribeOn moves the network call off the main thread, and observeOn makes the
        // callbacks run on the main thread, where the view can be touched.
        Subscription next = mData.getCaptchaPhone(phone, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{})
                .subscribe(new Subscriber<ReturnCaptchaPhoneBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnCaptchaPhoneBen returnCaptchaPhoneBen) {
                        // Only code 200 counts as success. For example, a reply with code 400
                        // shows its msg as a toast, and the view gets no callback.
                        if(returnCaptchaPhoneBen.getCode() == 200){
                            mView.onCaptchaPhoneSuccess(returnCaptchaPhoneBen);
                        }else {
                            // Prefixing with an empty string turns a null msg into the text "null"
                            // instead of passing null on.
                            ToastUtils.ShowToast(mContext,""+returnCaptchaPhoneBen.getMsg());
                        }
                    }
                });
        // Kept so that onDestroy can cancel the request if the screen closes before the reply
        // arrives.
        mSubs.add(next);
    }

    /**
     * Same flow as CaptchaPhone, but for the email code and the email success callback.
     */
    public void CaptchaEmail(String email) {
        Subscription next = mData.getCaptchaEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{})
                .subscribe(new Subscriber<ReturnCaptchaEmailBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnCaptchaEmailBen returnCaptchaEmailBen) {
                        if(returnCaptchaEmailBen.getCode() == 200){
                            mView.onCaptchaEmailSuccess(returnCaptchaEmailBen);
                        }else {
                            ToastUtils.ShowToast(mContext,""+returnCaptchaEmailBen.getMsg());
                        }
                    }
                });
        mSubs.add(next);
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy call do nothing, and unsubscribe cancels every
        // request added so far.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
