/*
 * Saves installer profile data in two separate requests through InstallSideInformationManager:
 * setAvatarData posts only the uploaded avatar URL, and setInstallSideInformationData posts the
 * text and location without an avatar. Both run on an IO thread, deliver on the main thread and
 * route the reply the same way: null becomes onError("Empty response"), code 200 goes to
 * onInstallSideInformation, and any other code is shown as a toast. Both subscriptions share
 * mSubs, which onDestroy releases.
 */
package com.zx.eselected.install.installinformation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewInstallSideInformationPresenter extends BasePresenter {
    private Context mContext;
    private NewInstallSideInformationView mView;
    private InstallSideInformationManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();


    public NewInstallSideInformationPresenter(Context context, NewInstallSideInformationView view) {
        mContext = context;
        mView = view;
        mData = new InstallSideInformationManager();
    }

    /**
     * A successful avatar save reaches the same onInstallSideInformation as a text save, so the
     * view cannot tell the two apart from the callback alone.
     */
    public void setAvatarData(String avatar) {
        mSubs.add(mData.getAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<InstallSideInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());

                    }


                    @Override
                    public void onNext(InstallSideInformationResult result) {
                        if (result == null) {
                            mView.onError("Empty response");
                            return;
                        }
                        if (result.getCode() == 200) {
                            mView.onInstallSideInformation(result);
                        }else {
                            // A non-200 reply never reaches the view; the user sees only the
                            // server message, or "null" when msg is missing.
                            ToastUtils.ShowToast(mContext,""+result.getMsg());
                        }

                    }
                }));
    }

    /**
     * Takes the location values the caller already holds and posts them as given, including zero
     * coordinates and empty strings.
     */
    public void setInstallSideInformationData(
            String nickname,
            String address,
            String area,
            String city,
            BigDecimal lat,
            BigDecimal lon,
            String province,
            String workExperience) {
        mSubs.add(mData.getOtherInformation(nickname,address,area,city,
                lat,lon,province,workExperience)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<InstallSideInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's toString is passed, not just its message, so the
                        // exception type appears in the error text.
                        mView.onError(e.toString());

                    }


                    @Override
                    public void onNext(InstallSideInformationResult result) {
                        if (result == null) {
                            mView.onError("Empty response");
                            return;
                        }
                        if (result.getCode() == 200) {
                            mView.onInstallSideInformation(result);
                        }else {
                            ToastUtils.ShowToast(mContext,""+result.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Because mSubs is set to null after unsubscribing, both request methods fail if called
        // after onDestroy; a second onDestroy is skipped by the null check.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
