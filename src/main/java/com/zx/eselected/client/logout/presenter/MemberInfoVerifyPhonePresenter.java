/*
 * Connects a MemberInfoVerifyPhoneView to MemberInfoVerifyPhoneManager. VerifyPhone sends the code
 * and uuid, runs the request on RxJava's io scheduler and handles the ReturnLogoutBen on the
 * Android main thread. The subscription is held in a CompositeSubscription so that onDestroy can
 * cancel a pending verification.
 */
package com.zx.eselected.client.logout.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.logout.manager.MemberInfoVerifyPhoneManager;
import com.zx.eselected.client.logout.view.MemberInfoVerifyPhoneView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Submits a verification code and its uuid. On code 200 the view gets onMemberInfoVerifyPhone;
 * otherwise the server's msg is toasted with the view (an activity) as context.
 */
public class MemberInfoVerifyPhonePresenter extends BasePresenter {

    /**
     * Becomes null once onDestroy runs, so VerifyPhone must be called before then.
     */
    private CompositeSubscription mSubs=new CompositeSubscription();
    private MemberInfoVerifyPhoneManager mData;
    private MemberInfoVerifyPhoneView mView;
    private Context mContext;

    public MemberInfoVerifyPhonePresenter(MemberInfoVerifyPhoneView mView) {
        this.mView = mView;
        // When the view is not a Context, mContext stays null and is still passed to ToastUtils.
        if (mView instanceof Context) {
            this.mContext = (Context) mView;
        }
        mData=new MemberInfoVerifyPhoneManager();
    }

    /**
     * str is the verification code; it is sent as the code field next to uuid.
     */
    public void VerifyPhone(String str,String uuid){
        mSubs.add(mData.getVerifyPhone(str,uuid)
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
                        // Errors signalled by the Observable go to the view's onError as the
                        // Throwable's toString text.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnLogoutBen returnLogoutBen) {
                        if (returnLogoutBen.getCode() != 200) {
                            // For example, a reply with code 400 and a null msg shows the toast
                            // text "null".
                            ToastUtils.ShowToast(mContext, returnLogoutBen.getMsg() + "");
                        } else {
                            mView.onMemberInfoVerifyPhone(returnLogoutBen);
                        }
                    }

                }));
    }

    @Override
    public void onDestroy() {
        // After the first onDestroy, the null check makes further calls do nothing.
        if(mSubs!=null&&!mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs=null;
        }
    }
}
