/*
 * Drives three account-cancellation network calls for a screen: sending a verification code to a
 * phone, checking the code against a uuid, and the final cancellation request. Each public method
 * takes an Observable from AcceptanceCancellationManager, runs it on the io scheduler, delivers
 * results on the Android main thread and keeps the subscription in one shared
 * CompositeSubscription. A result with code 200 goes to the matching AcceptanceCancellationView
 * callback, any other code becomes a toast of its message, and a stream error reaches the view's
 * onError. onDestroy cancels every pending call at once.
 */
package com.zx.eselected.acceptance.acceptancecancellation;

import android.content.Context;

import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationVerificationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptancePhoneNumberResult;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceCancellationViewPresenter extends BasePresenter {
    private Context mContext = null;
    private AcceptanceCancellationView mView = null;
    private AcceptanceCancellationManager mData = null;

    /**
     * Holds every request this presenter starts so onDestroy can cancel them together; it becomes
     * null in onDestroy, so requests must be started before that call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AcceptanceCancellationViewPresenter(Context context, AcceptanceCancellationView view) {
        this.mContext = context;
        this.mView = view;
        mData = new AcceptanceCancellationManager();
    }


    /**
     * 注销账户-验证码
     */
    public void getSendVerificationCodeData(String phone){
        // Work is subscribed on the io scheduler and observed on the main thread, so the view and
        // toast calls below run on the UI thread.
        mSubs.add(mData.getAcceptanceCancellationVerification(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<AcceptanceCancellationVerificationResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A reply whose code is not 200 still arrives in onNext; this handler gets
                        // failures of the stream itself, passed on as the text of e.toString().
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceCancellationVerificationResult acceptanceCancellationVerificationResult) {
                        // Code 200 is the only success value; for example a reply with code 500
                        // and a msg shows that msg as a toast and skips the view callback.
                        if (acceptanceCancellationVerificationResult.getCode() == 200) {
                            mView.onAcceptanceCancellationVerification(acceptanceCancellationVerificationResult);
                        } else {
                            // Appending an empty string turns a null message into the text null
                            // instead of passing null to the toast.
                            ToastUtils.ShowToast(mContext, acceptanceCancellationVerificationResult.getMsg() + "");
                        }
                    }
                }));
    }


    /**
     * 注销账户-验证码-电话号码
     */
    public void getAcceptancePhoneNumberData(String code,String uuid){
        // Same scheduling and result handling as getSendVerificationCodeData; code and uuid are
        // passed to the manager unchanged.
        mSubs.add(mData.getAcceptancePhoneNumber(code,uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<AcceptancePhoneNumberResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptancePhoneNumberResult acceptancePhoneNumberResult) {
                        if (acceptancePhoneNumberResult.getCode() == 200) {
                            mView.onAcceptancePhoneNumber(acceptancePhoneNumberResult);
                        } else {
                            ToastUtils.ShowToast(mContext, acceptancePhoneNumberResult.getMsg() + "");
                        }
                    }
                }));
    }

    /**
     * 注销账户
     */
    public void getAcceptanceCancellationData(){
        // Sends no parameters from this class; success is reported through
        // onAcceptanceCancellation and any other code becomes a toast.
        mSubs.add(mData.getAcceptanceCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<AcceptanceCancellationResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceCancellationResult acceptanceCancellationResult) {
                        if (acceptanceCancellationResult.getCode() == 200) {
                            mView.onAcceptanceCancellation(acceptanceCancellationResult);
                        } else {
                            ToastUtils.ShowToast(mContext, acceptanceCancellationResult.getMsg() + "");
                        }
                    }
                }));
    }



    @Override
    public void onDestroy() {
        // The check skips a repeat unsubscribe and also guards against mSubs already being null
        // from an earlier onDestroy call.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
