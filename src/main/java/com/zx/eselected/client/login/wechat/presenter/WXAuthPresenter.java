/*
 * 微信授权 screen logic: wxAuth sends an incoming code either to binding or to login/register, based
 * on the start mode fixed in the constructor. getUserInfo fetches the profile on its own. Each
 * request runs on the IO scheduler, delivers on the Android main thread and joins one
 * CompositeSubscription, so onDestroy cancels them all. Every flow shows loading on subscribe and
 * hides it on a result or error. Only results with code 200 reach the view's success callback;
 * null results, other codes and errors become an error tip.
 */
package com.zx.eselected.client.login.wechat.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.wechat.entity.WXBindResult;
import com.zx.eselected.client.login.wechat.entity.WXLoginRegisterResult;
import com.zx.eselected.client.login.wechat.manger.WXAuthDataManager;
import com.zx.eselected.client.login.wechat.view.IWXAuthView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 微信授权拉起-Presenter
 */
public class WXAuthPresenter extends BasePresenter {

    private IWXAuthView mView;
    private WXAuthDataManager mData;
    private Context mContext;
    /**
     * Holds all live request subscriptions; onDestroy sets it to null, so no request may be
     * started after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Selects the flow in wxAuth; any value other than "bind" or "register", null included, makes
     * wxAuth do nothing.
     */
    private String mStartMode = "";

    public WXAuthPresenter(IWXAuthView view, String startMode, Context context) {
        mView = view;
        mContext = context;
        mData = new WXAuthDataManager();
        mStartMode = startMode;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels every request added to mSubs, so pending results stop reaching the
        // view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * 微信授权
     *
     * @param code
     */
    public void wxAuth(String code) {
        // TextUtils.equals accepts null, so a null mode simply matches neither branch.
        if (TextUtils.equals(mStartMode, "bind")) {//绑定微信
            bindWechat(code);
        } else if (TextUtils.equals(mStartMode, "register")) {//注册登录
            wechatLoginRegister(code);
        }
    }

    /**
     * 绑定微信
     *
     * @param code
     */
    private void bindWechat(String code) {
        // subscribeOn runs the network work on the IO scheduler; observeOn moves delivery to the
        // main thread so the view can be updated.
        mSubs.add(mData.wxBind(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Called when subscribe runs, on the caller's thread, before the request
                        // starts.
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<WXBindResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Bind errors show the fixed bind_fail string, while the other two flows
                        // show the exception message.
                        mView.showErrTip(mContext.getString(R.string.bind_fail));
                    }

                    @Override
                    public void onNext(WXBindResult bindResult) {
                        mView.hideLoading();
                        if (bindResult == null) {
                            mView.showErrTip(mContext.getString(R.string.bind_fail));
                            return;
                        }
                        // 200 is the only success code; for example, a code of 500 shows the
                        // server's msg, which may be empty.
                        if (bindResult.code != 200) {
                            mView.showErrTip(bindResult.msg);
                            return;
                        }
                        mView.onBindWechatResult(bindResult);
                    }
                })
        );
    }

    /**
     * 微信登录注册
     *
     * @param code
     */
    private void wechatLoginRegister(String code) {
        // The authorization code is passed as the account argument of the login request.
        mSubs.add(mData.wxLoginRegister(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<WXLoginRegisterResult>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(WXLoginRegisterResult wxLoginRegisterResult) {
                        mView.hideLoading();
                        if (wxLoginRegisterResult == null) {
                            // A null result, from an empty response, shows the generic fail
                            // string.
                            mView.showErrTip(mContext.getString(R.string.fail));
                            return;
                        }
                        // As with binding, only code 200 counts as success; otherwise the server
                        // msg is shown.
                        if (wxLoginRegisterResult.code != 200) {
                            mView.showErrTip(wxLoginRegisterResult.msg);
                            return;
                        }
                        mView.onWXLoginRegisterResult(wxLoginRegisterResult);
                    }
                }));
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // Not routed through mStartMode, so it works the same in both start modes.
        mSubs.add(mData.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoResult) {
                        mView.hideLoading();
                        if (userInfoResult == null) {
                            mView.showErrTip(mContext.getString(R.string.fail));
                            return;
                        }
                        // The server msg is shown for any non-200 code, even when the data object
                        // was parsed.
                        if (userInfoResult.code != 200) {
                            mView.showErrTip(userInfoResult.msg);
                            return;
                        }
                        mView.onGetUserInfo(userInfoResult);
                    }
                }));
    }
}
