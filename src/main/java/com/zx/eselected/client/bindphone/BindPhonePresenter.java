/*
 * Runs the two phone-binding requests for a view. Each request is subscribed on an IO thread,
 * delivered on the main thread, and tracked in one subscription set so that onDestroy can cancel
 * every pending call. Replies with code 200 go to the view. Any other code only shows the server
 * message as a toast. Transport errors reach the view's onError as text.
 */
package com.zx.eselected.client.bindphone;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindPhonePresenter extends BasePresenter {

    /**
     * Holds every live request. onDestroy unsubscribes the set and then nulls it, so no request
     * method may be called after that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private BindPhoneManager mData;
    private BindPhoneView mView;
    private Context mContext;

    public BindPhonePresenter(Context context, BindPhoneView view) {
        super();
        mContext = context;
        mView = view;
        mData = new BindPhoneManager();
    }

    public void getSendTextMessageData(String phoneNum) {
        mSubs.add(mData.getSendTextMessage(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<SendTextMessageResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(SendTextMessageResult sendTextMessageResult) {
                        // Only code 200 reaches the view. For any other code the view gets no
                        // callback, so screen state such as the uuid stays unchanged.
                        if (sendTextMessageResult.getCode() == 200) {
                            mView.onSendTextMessage(sendTextMessageResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + sendTextMessageResult.getMsg());
                        }
                    }
                }));
    }

    public void getVerifyTiedNumberData(String code, String uuid) {
        mSubs.add(mData.getVerifyTiedNumber(code, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<VerifyTiedNumberResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(VerifyTiedNumberResult verifyTiedNumberResult) {
                        if (verifyTiedNumberResult.getCode() == 200) {
                            mView.onVerifyTiedNumber(verifyTiedNumberResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + verifyTiedNumberResult.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The checks let onDestroy be called more than once. After the first call the set is gone.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
