/*
 * Loads pages of selectable orders for OrderSelectionView: the request from OrderSelectionManager
 * runs on an IO thread, its result comes back on the main thread, and a CompositeSubscription
 * keeps it so onDestroy can cancel it. The result handler sends null or non-200 responses to
 * onError and passes only code-200 results to OnOrderSelection.
 */
package com.zx.eselected.client.complaints.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.complaints.manager.OrderSelectionManager;
import com.zx.eselected.client.complaints.view.OrderSelectionView;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderSelectionPresenter extends BasePresenter {
    private Context mContext;
    private OrderSelectionView mView;
    private OrderSelectionManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public OrderSelectionPresenter(OrderSelectionView view, Context context) {
        mView = view;
        mContext = context;
        mData = new OrderSelectionManager();
    }

    /**
     * Fetches one page of orders matching searchValue; each call adds a new subscription, so
     * earlier page requests still in flight are not cancelled.
     */
    public void ComplaintPage(String searchValue,Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getOrderSelection(searchValue,pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })

                .subscribe(new Subscriber<ReturnInquireAboutCustomOrdersBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onNext(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
                        // A null result, which the parser returns for an empty body, gets a fixed
                        // failure message.
                        if (returnInquireAboutCustomOrdersBen == null) {
                            mView.onError("获取信息失败");
                            return;
                        }
                        // A decoded body with any code but 200 passes the server's msg to the
                        // view, e.g. code 401 with msg "X" calls onError("X").
                        if (returnInquireAboutCustomOrdersBen.getCode() != 200) {
                            mView.onError(returnInquireAboutCustomOrdersBen.getMsg());
                            return;
                        }

                        mView.OnOrderSelection(returnInquireAboutCustomOrdersBen);
                    }
                }));

    }


    @Override
    public void onDestroy() {
        // Unsubscribing stops pending order requests from calling back into the view; mSubs is
        // then null, so the check skips a repeated onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
