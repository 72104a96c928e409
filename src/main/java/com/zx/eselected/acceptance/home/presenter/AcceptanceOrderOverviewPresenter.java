/*
 * Fetches the acceptance to-do summary, which needs no arguments, and passes it to the overview
 * view. The request runs on the IO scheduler and replies on the main thread; code 200 goes to
 * onInSpectingEngineerOrderInspectingSummary, any other code only shows its message as a toast,
 * and a failure goes to mView.onError. onDestroy cancels whatever is still pending in mSubs.
 */
package com.zx.eselected.acceptance.home.presenter;

import android.content.Context;

import com.zx.eselected.acceptance.home.entity.ReturnInSpectingEngineerOrderInspectingSummaryBen;
import com.zx.eselected.acceptance.home.manager.OrdersManager;
import com.zx.eselected.acceptance.home.view.AcceptanceOrderOverviewDetailsView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceOrderOverviewPresenter extends BasePresenter {
    private AcceptanceOrderOverviewDetailsView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private OrdersManager mData;
    private Context mContext;

    public AcceptanceOrderOverviewPresenter(Context context, AcceptanceOrderOverviewDetailsView view) {
        mView = view;
        mData = new OrdersManager();
        mContext = context;

    }



    /**
     * 获取验收端待办汇总
     */
    public void InspectingEngineerOrderInspecting() {
        // Each call adds a new subscription to mSubs, so every repeated load gets its own reply
        // callback.
        mSubs.add(mData.getInSpectingEngineerOrderInspectingSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInSpectingEngineerOrderInspectingSummaryBen>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The view receives the exception's toString(), which includes the class
                        // name as well as the message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInSpectingEngineerOrderInspectingSummaryBen inSpectingEngineerOrderInspectingSummaryBen) {
                        if(inSpectingEngineerOrderInspectingSummaryBen.getCode() == 200){
                            mView.onInSpectingEngineerOrderInspectingSummary(inSpectingEngineerOrderInspectingSummaryBen);
                        }else{
                            // Appending an empty string yields a String for the toast; a null
                            // message shows as the text null.
                            ToastUtils.ShowToast(mContext,inSpectingEngineerOrderInspectingSummaryBen.getMsg()+"");
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // A second onDestroy call finds mSubs null and does nothing; the first cancels the pending
        // summary request.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
