/*
 * Drives the phone-binding screen. Each public method asks BindPhoneDataManager for an Observable,
 * runs it on the io scheduler and delivers the result on the Android main thread, then reports
 * back through IBindPhoneView. Each request calls showLoading when subscribed and calls
 * hideLoading in both onNext and onError. All subscriptions go into one CompositeSubscription, and
 * onDestroy unsubscribes it so that callbacks stop reaching a destroyed view. Verify-code results
 * are checked here for null and for code 200; user info and bind results are passed to the view
 * unchecked.
 */
package com.zx.eselected.client.login.phone.presenter;

import android.content.Context;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.phone.entity.BindPhoneResult;
import com.zx.eselected.client.login.phone.entity.GetVerifyCodeResult;
import com.zx.eselected.client.login.phone.manger.BindPhoneDataManager;
import com.zx.eselected.client.login.phone.view.IBindPhoneView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindPhonePresenter extends BasePresenter {

    /**
     * Holds every in-flight request for one screen lifetime. onDestroy unsubscribes it and then
     * drops the reference.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private IBindPhoneView mView;
    /**
     * Used only to read the fallback failure string in getVerifyCode.
     */
    private Context mContext;
    private BindPhoneDataManager  mData;

    public BindPhonePresenter(IBindPhoneView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mData = new BindPhoneDataManager();

    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy do nothing, because the first call sets mSubs to
        // null. Unsubscribing also cancels any pending request, so its callbacks never run.
        if (null != mSubs && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * Fetches the user profile. An error shows the throwable's message; a success passes the bean
     * straight to onGetUserInfo without checking it.
     */
    public void getUserInfo() {
        mSubs.add(
                this.mData.getUserInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                BindPhonePresenter.this.mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<UserInfoBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                BindPhonePresenter.this.mView.hideLoading();
                                BindPhonePresenter.this.mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(UserInfoBean userInfoBean) {
                                BindPhonePresenter.this.mView.hideLoading();

                                BindPhonePresenter.this.mView.onGetUserInfo(userInfoBean);
                            }
                        })
        );
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void getVerifyCode(String phone) {
        // Traced: a null result shows the generic fail string, a result with code 404 shows the
        // server's msg, and only a result with code 200 reaches onGetVerifyCodeResult together
        // with its uuid.
        mSubs.add(
                this.mData.getVerifyCode(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                BindPhonePresenter.this.mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<GetVerifyCodeResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                BindPhonePresenter.this.mView.hideLoading();
                                BindPhonePresenter.this.mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(GetVerifyCodeResult getVerifyCodeResult) {
                                BindPhonePresenter.this.mView.hideLoading();
                                // GetVerifyCodeResultParser returns null for an empty response,
                                // and this branch covers that case.
                                if (getVerifyCodeResult == null) {
                                    BindPhonePresenter.this.mView.showErrTip(BindPhonePresenter.this.mContext.getString(R.string.fail));
                                } else {
                                    // A reply with no code field parses as 0 and lands here, so
                                    // the tip shows msg, which may be an empty string.
                                    if (getVerifyCodeResult.code != 200) {
                                        BindPhonePresenter.this.mView.showErrTip(getVerifyCodeResult.msg);
                                    } else {
                                        BindPhonePresenter.this.mView.onGetVerifyCodeResult(getVerifyCodeResult);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * 绑定手机
     * @param code
     * @param phone
     * @param codeUUID
     */
    public void bindPhone(String code, String phone, String codeUUID) {

        // Unlike the other two calls, no tip is shown here. onError hands null to onBindResult,
        // and onNext passes on any result whatever its code, so the view must check code itself.
        mSubs.add(
                this.mData.bindPhone(code, phone, codeUUID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                BindPhonePresenter.this.mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<BindPhoneResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                BindPhonePresenter.this.mView.hideLoading();
                                BindPhonePresenter.this.mView.onBindResult(null);
                            }

                            @Override
                            public void onNext(BindPhoneResult registerResult) {
                                BindPhonePresenter.this.mView.hideLoading();
                                BindPhonePresenter.this.mView.onBindResult(registerResult);

                            }
                        })
        );
    }

}
