/*
 * Runs the cancellation requests from MeasureCancellationManager off the main thread and delivers
 * their results to the view on the main thread. Each call subscribes on the io scheduler, observes
 * on the Android main thread, and adds its subscription to one shared CompositeSubscription, so
 * onDestroy can cancel all in-flight requests together. Results with code 200 go to the matching
 * view callback. Other codes become a toast of the server message, and failures signalled through
 * onError reach the view's onError as the exception's text.
 */
package com.zx.eselected.measure.measurecancellation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationVerificationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasurePhoneNumberResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MeasureCancellationViewPresenter extends BasePresenter {
    /**
     * Holds every request subscription made through this presenter; it is set to null once
     * onDestroy unsubscribes it.
     */
    private CompositeSubscription mSubs;
    private Context mContext;
    private MeasureCancellationView mView;
    private MeasureCancellationManager mData;

    public MeasureCancellationViewPresenter(Context context, MeasureCancellationView view) {
        mSubs = new CompositeSubscription();
        mContext = context;
        mView = view;

        mData = new MeasureCancellationManager();
    }


    public void getMeasureCancellationVerificationData(String phone) {
        mSubs.add(mData.getMeasureCancellationVerification(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<MeasureCancellationVerificationResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's toString, its class name plus message, reaches the
                        // view.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(MeasureCancellationVerificationResult data) {
                        if (data.getCode() == 200) {
                            mView.onMeasureCancellationVerification(data);
                        } else {
                            // Non-200 answers do not reach the view; appending an empty string
                            // turns a null message into the text null for the toast.
                            ToastUtils.ShowToast(mContext, data.getMsg() + "");
                        }
                    }
                }));
    }

    public void getMeasurePhoneNumberData(String code, String uuid) {
        mSubs.add(mData.getMeasurePhoneNumber(code, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<MeasurePhoneNumberResult>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                mView.onError(e.toString());
            }
            @Override
            public void onNext(MeasurePhoneNumberResult data) {
                if (data.getCode() == 200) {
                    // Only a 200 code check reaches the view, which then starts the cancellation
                    // request.
                    mView.onMeasurePhoneNumber(data);
                } else {
                    ToastUtils.ShowToast(mContext, data.getMsg() + "");
                }
            }
        }));
    }

    public void getMeasureCancellationData() {
        mSubs.add(mData.getMeasureCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<MeasureCancellationResult>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                mView.onError(e.toString());
            }
            @Override
            public void onNext(MeasureCancellationResult data) {
                if (data.getCode() == 200) {
                    // On 200 the view opens the success screen; otherwise the user sees the server
                    // message here.
                    mView.onMeasureCancellation(data);
                } else {
                    ToastUtils.ShowToast(mContext, data.getMsg() + "");
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // The null and unsubscribed checks make a second call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
