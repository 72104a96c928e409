/*
 * Runs the order screen's three requests and routes their results to the view. Each method takes
 * an Observable from MeasureOrderDetailDataManager, does the network work on the io scheduler and
 * delivers on the main thread. It shows loading at subscribe time and hides it on a result or an
 * error. A result is passed on only if it is non-null with code 200; otherwise the server message
 * or a fixed text goes to showErrTip. All subscriptions are collected in one CompositeSubscription
 * that onDestroy unsubscribes, so onDestroy has to be the last call.
 */
package com.zx.eselected.measure.order.detail;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MeasureOrderDetailPresenter extends BasePresenter {
    private IMeasureOrderDetaiView mView;
    private MeasureOrderDetailDataManager mData;

    /**
     * Holds every request started here so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs;

    private Context mContext;

    public MeasureOrderDetailPresenter(Context context, IMeasureOrderDetaiView detaView) {
        mSubs = new CompositeSubscription();
        mView = detaView;
        mData = new MeasureOrderDetailDataManager();
        mContext = context;
    }

    /**
     * 获取订单详情
     */
    public void getMeasurerOrderDetail(String orderID) {
        mSubs.add(mData.getMeasurerOrderDetail(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<MeasureOrderDetailBean>() {
                    // onCompleted does nothing, so hideLoading has to happen in both onError and
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideLoading();
                        // The raw throwable text is shown to the user and also written to the log.
                        mView.showErrTip(throwable.toString());
                        Log.e("MeasureOrderDetailPresenter", throwable.toString());
                    }

                    @Override
                    public void onNext(MeasureOrderDetailBean detailBean) {
                        mView.hideLoading();
                        // Null comes from the parser when the response body is empty.
                        if (detailBean == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        // Any code other than 200 counts as failure and shows the server's msg
                        // instead of the details.
                        if(detailBean.getCode() != 200){
                            mView.showErrTip(detailBean.getMsg());
                            return;
                        }
                        mView.onGetOrderDetail(detailBean);

                    }
                }));
    }


    /**
     * 提交预约
     */
    public void reservation(String bespeakTime,String orderId) {
        mSubs.add(mData.reservation(bespeakTime,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideLoading();
                        mView.showErrTip(throwable.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("提交预约失败，请重试");
                            return;
                        }
                        // Same check as for details: only code 200 reaches onReservation, whose
                        // dialog then reloads the order.
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onReservation(resultBean);

                    }
                }));
    }

    /**
     * 提交上门
     */
    public void doorToDoor(String orderId) {
        mSubs.add(mData.doorToDoor(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideLoading();
                        mView.showErrTip(throwable.toString());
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
                        // The view reloads the order in this callback, so the page picks up the
                        // server's new status.
                        mView.onDoorToDoorResult(resultBean);

                    }
                }));
    }


    @Override
    public void onDestroy() {
        // After the first call mSubs is null, so the guard turns any later call into a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
