/*
 * Fetches the Alipay authorization parameters for the security screen and routes the outcome to a
 * MemberInfoAlipayAuthorizationParamsView. The request runs on the io scheduler and is observed on
 * the Android main thread. A response code of 200 goes to the view's success callback. Any other
 * code, and any stream error, is shown as a message. Every subscription is kept in one
 * CompositeSubscription so that onDestroy can cancel any request still in flight.
 */
package com.zx.eselected.client.mine.account;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MemberInfoAlipayAuthorizationParamsPresenter extends BasePresenter {
    private MemberInfoAlipayAuthorizationParamsManager mData;

    private MemberInfoAlipayAuthorizationParamsView mView;

    /**
     * Collects each request's subscription so that all of them are cancelled together in
     * onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;

    public MemberInfoAlipayAuthorizationParamsPresenter(MemberInfoAlipayAuthorizationParamsView view) {
        mView = view;
        // The Context is kept only when the view is itself a Context, such as an Activity;
        // otherwise it stays null and non-200 messages go through mView.onError instead of a
        // toast.
        if (view instanceof Context) {
            mContext = (Context) view;
        }
        mData = new MemberInfoAlipayAuthorizationParamsManager();
    }

    /**
     * Each call starts a new request and adds its subscription. Once onDestroy has set mSubs to
     * null, calling this again fails on mSubs.add.
     */
    public void MemberInfoAlipayAuthorizationParams() {
        mSubs.add(mData.getMemberInfoAlipayAuthorizationParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnMemberInfoAlipayAuthorizationParamsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures both arrive here, and the exception text is
                        // passed to the view as its error message.
                        Log.d("绑定支付宝：",e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMemberInfoAlipayAuthorizationParamsBen returnMemberInfoAlipayAuthorizationParamsBen) {
                        // Only code 200 counts as success; every other code takes the message
                        // branch below.
                        if (returnMemberInfoAlipayAuthorizationParamsBen.getCode()== 200){
                            mView.onMemberInfoAlipayAuthorizationParams(returnMemberInfoAlipayAuthorizationParamsBen);
                        }else {
                            if (mContext != null) {
                                // Prefixing with "" turns a null message into the text "null"
                                // rather than passing null on.
                                ToastUtils.ShowToast(mContext,""+returnMemberInfoAlipayAuthorizationParamsBen.getMsg());
                            } else {
                                mView.onError(""+returnMemberInfoAlipayAuthorizationParamsBen.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard lets a second onDestroy call do nothing once the subscriptions have been
        // cancelled and cleared.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
