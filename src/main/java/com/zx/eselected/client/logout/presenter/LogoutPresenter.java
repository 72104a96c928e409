/*
 * Runs six account-cancellation requests for a LogoutView: one public method per role plus one for
 * the member account itself. Each method takes its Observable from LogoutManager, runs it on
 * RxJava's io scheduler, delivers results on the Android main thread and adds the subscription to
 * a shared CompositeSubscription. A reply with code 200 goes to the matching view callback. Any
 * other code is shown as a toast, and errors go to the view's onError. onDestroy cancels all
 * pending requests at once.
 */
package com.zx.eselected.client.logout.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.logout.manager.LogoutManager;
import com.zx.eselected.client.logout.view.LogoutView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LogoutPresenter extends BasePresenter {
    /**
     * All six request methods share this. onDestroy unsubscribes it and sets it to null, so
     * requests must be started before onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private LogoutManager mData;
    private LogoutView mView;
    /**
     * Stays null when the view is not a Context, and in that case ToastUtils receives null.
     */
    private Context mContext;

    public LogoutPresenter(LogoutView mView) {
        this.mView = mView;
        // The view serves as the toast context only when it is itself a Context, such as an
        // activity.
        if (mView instanceof Context) {
            this.mContext = (Context) mView;
        }
        mData = new LogoutManager();
    }


    /**
     * 注销设计师
     */
    public void Designercancellation() {

        // subscribeOn moves the request work to an io thread, and observeOn brings the callbacks
        // back to the main thread, where the view may be touched.
        mSubs.add(mData.getDesignercancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors signalled by the Observable reach the view as the Throwable's
                        // toString text.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        // The reply parsed, but any code other than 200 counts as failure. For
                        // example, code 500 with msg "x" shows the toast "x" and never reaches
                        // onDesignercancellation.
                        if (returnLogoutBen.getCode() != 200) {
                            // Appending "" turns a null msg into the text "null".
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            // Only a code of exactly 200 counts as success; the whole
                            // ReturnLogoutBen is passed on so the view can read its other fields.
                            mView.onDesignercancellation(returnLogoutBen);
                        }
                    }

                }));

    }

    /**
     * 注销厂家
     */
    public void FactoryCancellation() {

        // Same pipeline as Designercancellation; only the manager call and the success callback
        // differ.
        mSubs.add(mData.getFactoryCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        if (returnLogoutBen.getCode() != 200) {
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            mView.onFactoryCancellation(returnLogoutBen);
                        }
                    }

                }));

    }

    /**
     * 注销验收工程师
     */
    public void AcceptanceEngineerCancellation() {

        // Engineer cancellation, set up exactly like the two requests above.
        mSubs.add(mData.getAcceptanceEngineerCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        if (returnLogoutBen.getCode() != 200) {
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            mView.onAcceptanceEngineerCancellation(returnLogoutBen);
                        }
                    }

                }));

    }

    /**
     * 注销安装工人
     */
    public void InstallCellation() {

        // Installer cancellation; success goes to onInstallCellation.
        mSubs.add(mData.getInstallCellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        if (returnLogoutBen.getCode() != 200) {
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            mView.onInstallCellation(returnLogoutBen);
                        }
                    }

                }));

    }

    /**
     * 注销打尺单位
     */
    public void MeasuringScaleCellation() {

        // Measurer cancellation; it shares the CompositeSubscription with the other requests, so
        // onDestroy cancels it too.
        mSubs.add(mData.getMeasuringScaleCellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        if (returnLogoutBen.getCode() != 200) {
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            mView.onMeasuringScaleCellation(returnLogoutBen);
                        }
                    }

                }));

    }

    /**
     * 注销用户
     */
    public void MemberInfoDestroy() {

        // Cancels the member account itself; success goes to onLoggedOutSuccessfullySuccess, the
        // only callback not named after its request.
        mSubs.add(mData.getMemberInfoDestroy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        // Same 200 rule as the role requests: any other code only shows a toast,
                        // and the view gets no success call.
                        if (returnLogoutBen.getCode() != 200) {
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            mView.onLoggedOutSuccessfullySuccess(returnLogoutBen);
                        }
                    }

                }));

    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels every request still in flight; the null check turns
        // a second onDestroy into a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }



}
