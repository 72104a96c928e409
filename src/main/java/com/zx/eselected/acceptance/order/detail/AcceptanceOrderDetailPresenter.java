/*
 * Loads one acceptance order's detail and submits two actions on it, a visit time and a
 * door-to-door confirmation, by subscribing to observables from the detail data manager. Each call
 * runs the request on the RxJava IO scheduler and delivers the result on the Android main thread.
 * Each call shows the view's loading state on subscribe and hides it on the first result or error.
 * Every subscription is kept in one CompositeSubscription so onDestroy can cancel whatever is
 * still pending. After onDestroy the collection is null, so no request method may be called again.
 */
package com.zx.eselected.acceptance.order.detail;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceOrderDetailPresenter extends BasePresenter {
    private IAcceptanceOrderDetailView mView;
    private AcceptanceOrderDetailDataManager mData;
    /**
     * Collects every request this presenter starts; unsubscribing it in onDestroy also stops
     * callbacks from reaching a view that is being torn down.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;

    public AcceptanceOrderDetailPresenter(Context context,IAcceptanceOrderDetailView view) {
        mView = view;
        mData = new AcceptanceOrderDetailDataManager();
        mContext = context;
    }


    /**
     * Fetches the detail for orderID. A null bean shows a fixed failure tip and stops. A non-200
     * code shows the server message but, unlike reservation and doorToDoor, still passes the bean
     * on to onGetOrderDetail, so the view receives failed response bodies too.
     */
    public void getAcceptanceOrderDetail(String orderID) {
        mSubs.add(
                mData.getAcceptanceOrderDetail(orderID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> mView.showLoading())
                        .subscribe(new Subscriber<AcceptanceOrderDetailBean>() {
                            // Nothing happens on completion; the loading state is hidden in onNext
                            // or onError instead.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                // The tip is the exception's toString text, which includes its
                                // class name as well as its message.
                                mView.showErrTip(e.toString());
                            }

                            @Override
                            public void onNext(AcceptanceOrderDetailBean detailBean) {
                                mView.hideLoading();
                                if (detailBean == null) {
                                    mView.showErrTip("获取订单详情失败");
                                    return;
                                }
                                if (detailBean.getCode() != 200) {
                                    mView.showErrTip(detailBean.getMsg());
                                }
                                mView.onGetOrderDetail(detailBean);
                            }
                        })
        );
    }

    /**
     * Posts the chosen visit time for orderId. The view's onReservation is called only when a
     * non-null result carries code 200; otherwise an error tip is shown.
     */
    public void reservation(String bespeakTime, String orderId) {
        mSubs.add(
                mData.reservation(bespeakTime, orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> mView.showLoading())
                        .subscribe(new Subscriber<CommonResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                mView.showErrTip(e.toString());
                            }

                            @Override
                            public void onNext(CommonResultBean resultBean) {
                                mView.hideLoading();
                                if (resultBean == null) {
                                    mView.showErrTip("提交预约失败，请重试");
                                    return;
                                }
                                if (resultBean.code != 200) {
                                    mView.showErrTip(resultBean.msg);
                                    return;
                                }
                                mView.onReservation(resultBean);
                            }
                        })
        );
    }

    /**
     * Submits the door-to-door confirmation for orderId with the same flow as reservation. Success
     * reaches onDoorToDoorResult only for a non-null result with code 200.
     */
    public void doorToDoor(String orderId) {
        mSubs.add(
                mData.doorToDoor(orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> mView.showLoading())
                        .subscribe(new Subscriber<CommonResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                mView.showErrTip(e.toString());
                            }

                            @Override
                            public void onNext(CommonResultBean resultBean) {
                                mView.hideLoading();
                                if (resultBean == null) {
                                    mView.showErrTip("提交上门失败，请重试");
                                    return;
                                }
                                if (resultBean.code != 200) {
                                    mView.showErrTip(resultBean.msg);
                                    return;
                                }
                                mView.onDoorToDoorResult(resultBean);
                            }
                        })
        );
    }



    @Override
    public void onDestroy() {
        // The null check makes a repeated onDestroy a no-op, because the field is cleared after
        // the first unsubscribe.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }


}
