/*
 * Runs the three cancellation requests from InstallCancellationManager and sends their outcomes to
 * an InstallCancellationView. Each method subscribes on the io scheduler and observes on the main
 * thread, so the view callbacks and toasts run on the UI thread. Each subscription is also added
 * to one CompositeSubscription. In onNext, code 200 goes to the matching view method and any other
 * code shows its msg as a toast. Throwables go to mView.onError. onDestroy unsubscribes all
 * requests and sets mSubs to null, so no get method may be called afterward.
 */
package com.zx.eselected.install.installcancellation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationResult;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationVerificationResult;
import com.zx.eselected.install.installcancellation.entity.InstallPhoneNumberResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InstallCancellationViewPresenter extends BasePresenter {
    private InstallCancellationManager mData;
    private Context mContext;
    private InstallCancellationView mView;
    /**
     * Holds every live request so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs=new CompositeSubscription();
    public InstallCancellationViewPresenter(Context context, InstallCancellationView installCancellationView) {
        this.mContext = context;
        this.mView = installCancellationView;

        mData = new InstallCancellationManager();
    }


    public void getInstallCancellationVerificationData(String phone) {
        // The network call runs off the main thread; only the result handling is moved back to it.
        mSubs.add(mData.getInstallCancellationVerification(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<InstallCancellationVerificationResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Passes the Throwable's toString, so the user sees the exception class
                        // name along with its message.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(InstallCancellationVerificationResult installCancellationVerificationResult) {
                        // Results other than 200 never reach the view, so the view learns nothing
                        // of them beyond the toast.
                        if (installCancellationVerificationResult.getCode() == 200) {
                            mView.onInstallCancellationVerification(installCancellationVerificationResult);
                        } else {
                            // Appending "" turns a null msg into the text "null" instead of
                            // passing null to the toast.
                            ToastUtils.ShowToast(mContext, installCancellationVerificationResult.getMsg() + "");
                        }
                    }
                }));
    }




    public void getInstallPhoneNumberData(String code,String uuid) {
        // The uuid is passed as given, so a null uuid from the activity goes into the request
        // unchanged.
        mSubs.add(mData.getInstallPhoneNumber(code,uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<InstallPhoneNumberResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(InstallPhoneNumberResult installPhoneNumberResult) {
                        if (installPhoneNumberResult.getCode() == 200) {
                            mView.onInstallPhoneNumber(installPhoneNumberResult);
                        } else {
                            ToastUtils.ShowToast(mContext, installPhoneNumberResult.getMsg() + "");
                        }
                    }
                }));
    }







    public void getInstallCancellationData(){
        // Not guarded against repeated calls; each call adds another independent destroy request.
        mSubs.add(mData.getInstallCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<InstallCancellationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(InstallCancellationResult installCancellationResult) {
                        if (installCancellationResult.getCode() == 200) {
                            mView.onInstallCancellation(installCancellationResult);
                        } else {
                            ToastUtils.ShowToast(mContext, installCancellationResult.getMsg() + "");
                        }
                    }
                }));
    }





    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy do nothing, since the first one sets mSubs to
        // null.
        if (mSubs != null && !mSubs.isUnsubscribed() ){
            mSubs.unsubscribe();
            // After this, any get method would fail when it calls add on the null field.
            mSubs=null;
        }
    }



}
