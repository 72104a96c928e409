/*
 * Fetches the designer's profile through DesignerUserDetailsManager, runs the request on an IO
 * thread and passes the result to DesignerUserDetailsView on the main thread. Responses with code
 * 200 go to onAcceptanceUseInformation, while any other code and any failure go to onError. The
 * CompositeSubscription lets onDestroy cancel a request still in flight.
 */
package com.zx.eselected.designer.mine;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设计端使用信息的Presenter
 */

public class DesignerUserDetailsPresenter extends BasePresenter {

    private Context mContext;
    private DesignerUserDetailsView mView;
    private DesignerUserDetailsManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerUserDetailsPresenter(DesignerUserDetailsView view) {
        mView = view;
        mData = new DesignerUserDetailsManager();
    }


    /*
     *设计端使用信息
     */
    public void getDesignerUserDetailsData() {
        // Each call adds a new subscription, so the fragment's call on every resume subscribes
        // again without cancelling an earlier one.
        mSubs.add(mData.getDesignerUserDetails()
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<DesignerUserDetailsResult>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach the view as the exception's toString
                        // text, its class name and message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerUserDetailsResult designerUserDetailsResult) {
                        // Only code 200 reaches the success callback. Any other code passes the
                        // server message to the view's onError instead.
                        if (designerUserDetailsResult.getCode() == 200) {
                            mView.onAcceptanceUseInformation(designerUserDetailsResult);
                        } else {
                            // Adding "" turns a null message into the text "null" instead of
                            // passing null to the view.
                            mView.onError(designerUserDetailsResult.getMsg() + "");
                        }

                    }
                }));

    }

    @Override
    public void onDestroy() {
        // After this mSubs is null, so getDesignerUserDetailsData must not be called again.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
