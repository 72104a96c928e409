/*
 * Fetches the engineer's profile for a view. The request runs on an IO thread and its result comes
 * back on the main thread; code 200 is passed to the view, and any other code shows the server
 * message as a toast. Each subscription goes into one composite so onDestroy can cancel every
 * request still running.
 */
package com.zx.eselected.acceptance.mine;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 验收工程师用户个人中心信息请求
 */
public class AcceptanceUseInformationPresenter extends BasePresenter {
    private Context mContext;
    private AcceptanceUseInformationView mView;
    private AcceptanceUseInformationManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AcceptanceUseInformationPresenter(Context context, AcceptanceUseInformationView acceptanceUseInformationView) {
        this.mContext = context;
        this.mView = acceptanceUseInformationView;
        mData = new AcceptanceUseInformationManager();
    }

    /** 获取验收工程师-我的个人信息 */
    public void getAcceptanceUseInformationData(){
        // Each call starts a new request and adds its subscription to mSubs; the doOnSubscribe
        // hook does nothing.
        Subscription subscribe = mData
                .getAcceptanceUseInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<AcceptanceUseInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures reach the view as the throwable's toString
                        // text, which the fragment shows as a toast.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceUseInformationResult acceptanceUseInformationResult) {
                        int code = acceptanceUseInformationResult.getCode();
                        // Example: code 200 fills in the page; code 401 shows the server msg as a
                        // toast and leaves the view unchanged, and a null msg appears as the text
                        // "null" because of the string concatenation.
                        if (code == 200){
                            mView.onAcceptanceUseInformation(acceptanceUseInformationResult);
                        }else {
                            ToastUtils.ShowToast(mContext,""+ acceptanceUseInformationResult.getMsg());
                        }
                    }
                });
        mSubs.add(subscribe);
    }

    @Override
    public void onDestroy() {
        // After unsubscribing, the composite is set to null, so this check lets a second onDestroy
        // return without doing anything.
        if (null != mSubs && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
