/*
 * Drives the login screen: each public request method subscribes to a LoginManager call on an IO
 * thread, delivers results on the main thread and reports them to the LoginView. Every
 * subscription goes into one CompositeSubscription, so onDestroy can cancel all in-flight calls
 * together. Replies are screened in the same order each time: a null reply and a code other than
 * 200 become error messages, and only a 200 reply reaches the success callback.
 */
package com.zx.eselected.client.login.password.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;
import com.zx.eselected.client.login.password.manager.LoginManager;
import com.zx.eselected.client.login.password.view.LoginView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter extends BasePresenter {

    private LoginView mView;
    private LoginManager mData;
    private Context mContext;
    /**
     * 用来装载Subscriber, 防止内存泄漏
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public String targetUrl = null;

    /**
     * mView is held for the presenter's lifetime and called from the callbacks, so it must stay
     * valid until onDestroy cancels the subscriptions.
     */
    public LoginPresenter(LoginView view) {
        this.mView = view;
        mData = new LoginManager();
        // the toasts of non-200 replies show in the view (an activity)
        mContext = view instanceof Context ? (Context) view : null;
    }

    /**
     * 账号验证码登录
     */
    public void LoginInitiated(String account, String code, Integer type,String uuid) {
        // showLoading runs on the thread that calls this method, since subscribeOn sits above
        // doOnSubscribe in the chain; hideLoading is called in both onError and onNext, so the
        // indicator is cleared on either outcome.
        mSubs.add(mData.getLogin(account, code, type,uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
                .subscribe(new Subscriber<ReturnLoginBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.hideLoading();
                            Log.d("提交数据打印：", e.toString());
                            mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLoginBen returnLoginBen) {
                        mView.hideLoading();
                        if (returnLoginBen == null) {
                            mView.onError("登录失败，请重试");
                            return;
                        }
                        // A 200 code is the only success test; for example, a reply with code 500
                        // passes its msg straight to onError.
                        if (returnLoginBen.getCode() != 200) {
                            mView.onError(returnLoginBen.getMsg());
                            return;
                        }
                        mView.onLoginSuccess(returnLoginBen);
                    }
                }));


    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        mSubs.add(mData.getVipDetails().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(UserInfoBean returnMemberDetailsBen) {
                        mView.hideLoading();
                        if (returnMemberDetailsBen == null) {
                            mView.onError("获取用户信息失败");
                            return;
                        }
                        // Unlike the login paths, a non-200 reply here is toasted via mContext
                        // instead of going to onError; appending the empty string turns a null msg
                        // into the text "null".
                        if (returnMemberDetailsBen.code == 200) {
                            mView.onGetUserInfo(returnMemberDetailsBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnMemberDetailsBen.msg + "");
                        }
                    }
                }));
    }

    /**
     * 刷新本地Token
     */
    public void LoginRefresh(String token, String refreshToken) {
        // Same flow as LoginInitiated, but success goes to onLoginRefresh, so the view can tell a
        // refreshed session from a new login.
        mSubs.add(mData.getLoginRefresh(token,refreshToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
                .subscribe(new Subscriber<ReturnLoginBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    mView.hideLoading();
                    Log.d("提交数据打印：", e.toString());
                    mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLoginBen returnLoginBen) {
                        mView.hideLoading();
                        if (returnLoginBen == null) {
                            mView.onError("登录token刷新失败，请重试");
                            return;
                        }
                        if (returnLoginBen.getCode() != 200) {
                            mView.onError(returnLoginBen.getMsg());
                            return;
                        }
                        mView.onLoginRefresh(returnLoginBen);
                    }
                }));
    }


    /**
     * onDestory 释放订阅
     */
    @Override
    public void onDestroy() {
        // mSubs is nulled after unsubscribing, so no request method may be called after onDestroy;
        // the guard makes a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
