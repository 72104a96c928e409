/*
 * Runs the full profile save, avatar included, through InstallSideInformationManager on an IO
 * thread and hands the outcome to the view on the main thread. A null result is reported through
 * onError as "Empty response", code 200 goes to onInstallSideInformation, and any other code only
 * shows the server message as a toast. Pending requests are kept in mSubs until onDestroy.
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

public class InstallSideInformationPresenter extends BasePresenter {
    private Context mContext;
    private InstallSideInformationView mView;
    private InstallSideInformationManager mData;
    /**
     * Holds every request subscription; onDestroy unsubscribes it and sets it to null, so the
     * request method must not be called afterwards.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();


    public InstallSideInformationPresenter(Context context, InstallSideInformationView view) {
        mContext = context;
        mView = view;
        mData = new InstallSideInformationManager();
    }

    public void getInstallSideInformationData(String avatar,
                                              String nickname,
                                              String address,
                                              String area,
                                              String city,
                                              BigDecimal lat,
                                              BigDecimal lon,
                                              String province,
                                              String workExperience) {
        mSubs.add(mData.getInstallSideInformation(avatar,nickname,address,area,city,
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
                        // Transport and parse failures reach the view as the throwable's toString,
                        // which is the exception class name followed by its message.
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
                            // String concatenation turns a null msg into the text "null" instead
                            // of throwing.
                            ToastUtils.ShowToast(mContext,""+result.getMsg());
                        }

                    }
                }));
    }



    @Override
    public void onDestroy() {
        // The null check makes a repeated onDestroy harmless, since the first call sets mSubs to
        // null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
