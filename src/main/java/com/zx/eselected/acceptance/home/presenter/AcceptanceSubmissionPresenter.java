/*
 * Backs the acceptance submission screen with two requests: submitting the result held in an
 * InspectingSubmitData, and loading the order details by id. Both run on the IO scheduler and
 * reply on the main thread; code 200 reaches the matching view callback, any other code only shows
 * its message as a toast, and a failure goes to mView.onError. The details request and its
 * handling are the same as in AcceptanceOrderDetailsPresenter. Pending requests are held in mSubs
 * until onDestroy cancels them.
 */
package com.zx.eselected.acceptance.home.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.acceptance.home.entity.InspectingSubmitData;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingSubmitBen;
import com.zx.eselected.acceptance.home.manager.OrdersManager;
import com.zx.eselected.acceptance.home.view.AcceptanceSubmissionView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceSubmissionPresenter extends BasePresenter {
    private AcceptanceSubmissionView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private OrdersManager mData;
    private Context mContext;

    public AcceptanceSubmissionPresenter(Context context, AcceptanceSubmissionView view) {
        mView = view;
        mData = new OrdersManager();
        mContext = context;

    }

    /**
     * 验收端提交结果
     */
    public void InspectingEngineerOrderInspectingSubmit(InspectingSubmitData data) {
        // data is handed to the manager as given; this presenter checks none of its fields before
        // sending.
        mSubs.add(mData.getInspectingEngineerOrderInspectingSubmit(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingSubmitBen>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingSubmitBen returnInspectingEngineerOrderInspectingSubmitBen) {
                        // Only a 200 reply reaches onInspectingEngineerOrderInspectingSubmit; for
                        // other codes the toast is the only feedback.
                        if(returnInspectingEngineerOrderInspectingSubmitBen.getCode() == 200){
                            mView.onInspectingEngineerOrderInspectingSubmit(returnInspectingEngineerOrderInspectingSubmitBen);
                        }else{
                            ToastUtils.ShowToast(mContext,returnInspectingEngineerOrderInspectingSubmitBen.getMsg()+"");
                        }
                    }
                }));
    }
    /**
     * 获取验收端详情
     */
    public void InspectingEngineerOrderInspecting(String id) {
        // Uses the same manager call as the details presenter, so both screens receive the same
        // reply type.
        mSubs.add(mData.getInspectingEngineerOrderInspecting(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingBen>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged at debug level under a fixed tag before the view
                        // is told.
                        Log.d("验收端获取详情报错：",e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingBen returnInspectingEngineerOrderInspectingBen) {
                        if(returnInspectingEngineerOrderInspectingBen.getCode() == 200){
                            mView.onInspectingEngineerOrderInspecting(returnInspectingEngineerOrderInspectingBen);
                        }else{
                            ToastUtils.ShowToast(mContext,returnInspectingEngineerOrderInspectingBen.getMsg()+"");
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The checks make a repeated onDestroy call do nothing; unsubscribing cancels a submit or
        // details request still pending.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
