/*
 * Fetches the installer's own profile through InstallUseInformationManager, doing the work on the
 * io scheduler and delivering results on the Android main thread to an InstallUseInformationView.
 * Each fetch goes into one CompositeSubscription, and onDestroy unsubscribes it and sets it to
 * null, so getInstallUseInformationData must not be called after onDestroy.
 */
package com.zx.eselected.install.mine;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InstallUseInformationPresenter extends BasePresenter {
    private Context mContext;
    private InstallUseInformationManager mData;
    private InstallUseInformationView mView;
    /**
     * Collects every fetch started by getInstallUseInformationData so onDestroy can cancel them
     * together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public InstallUseInformationPresenter(InstallUseInformationView view) {
        mView = view;
        mData = new InstallUseInformationManager();
    }

    public void getInstallUseInformationData() {
        // Each call starts a new request without cancelling earlier ones, so repeated calls can
        // each deliver a result to the view.
        mSubs.add(mData.getInstallUseInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<InstallUseInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures reach the view as the exception's toString
                        // text, not as a server message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(InstallUseInformationResult installUseInformationResult) {
                        // Only code 200 reaches the success callback. Any other code passes the
                        // response message to onError, and the + "" turns a null message into "null".
                        if (installUseInformationResult.getCode() == 200) {
                            mView.onInstallUseInformation(installUseInformationResult);
                        } else {
                            mView.onError(installUseInformationResult.getMsg() + "");

                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {

        // After the first onDestroy mSubs is null, so this check makes a second onDestroy do
        // nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
