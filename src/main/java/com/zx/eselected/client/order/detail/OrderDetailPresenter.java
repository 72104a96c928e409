/*
 * Drives the order detail screen: each public method subscribes to one OrderDetailDataManager
 * request, runs it on the io scheduler and delivers the outcome to IOrderDetailView on the Android
 * main thread. The four action methods show loading on subscribe and hide it in onError and
 * onNext, then treat a null bean as failure, code 200 as success and any other code as a server
 * message for showErrTip. Every subscription goes into mSubs so onDestroy can cancel whatever is
 * still pending at once.
 */
package com.zx.eselected.client.order.detail;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderDetailPresenter extends BasePresenter {

    private OrderDetailDataManager mData;
    private IOrderDetailView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();;
    /**
     * Used only for the toast shown when the detail reply carries a non-200 code.
     */
    private Context mContext;
    public OrderDetailPresenter(Context context,IOrderDetailView view) {
        mView = view;
        mData = new OrderDetailDataManager();
        this.mContext=context;
    }

    /**
     * Unlike the actions, loads without a loading indicator, since its doOnSubscribe hook is
     * empty, and routes a non-200 reply to a toast with the server's msg instead of to the view.
     */
    public void getDetail(String id) {
        mSubs.add(mData.getDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{})
                .subscribe(new Subscriber<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse error is logged and reported with the same fixed
                        // order-closed tip, whatever the actual cause.
                        Log.d("定制订单详情：",e.toString());
                        mView.showErrTip("订单已关闭");
                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // A null bean is reported as a failed load and no other view method is
                        // called.
                        if (orderDetailBean == null) {
                            mView.showErrTip("获取订单信息失败");
                            return;
                        }

                        if(orderDetailBean.getCode() == 200) {
                            mView.onGetOrderDetail(orderDetailBean);
                        }else {
                            ToastUtils.ShowToast(mContext,orderDetailBean.getMsg());
                        }

                    }
                }));
    }

    /**
     * Asks the server to sign the contract for the given id; on success the view receives the bean
     * through onSignContractResult.
     */
    public void signContract(String id) {
        mSubs.add(mData.signContract(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden first so the indicator does not stay up behind the
                        // error tip; the tip is the raw exception text.
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("合同签订失败，请重试");
                            return;
                        }
                        // Only code 200 counts as success, e.g. a reply with code 500 shows its
                        // msg and skips onSignContractResult.
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onSignContractResult(resultBean);
                    }
                }));
    }


    /**
     * Same flow as signContract with the cancel request, whose order id is sent in a JSON body;
     * success ends in onCancelOrderResult.
     */
    public void cancleOrder(String id) {
        mSubs.add(mData.cancleOrder(id)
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
                            mView.showErrTip("取消订单失败，请重试");
                            return;
                        }
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onCancelOrderResult(resultBean);
                    }
                }));
    }

    /**
     * Same flow for confirming receipt of delivery; success ends in onConfromReceiptResult.
     */
    public void confirmReceipt(String id) {
        mSubs.add(mData.confirmReceipt(id)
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
                            mView.showErrTip("确认收货失败，请重试");
                            return;
                        }
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onConfromReceiptResult(resultBean);
                    }
                }));
    }


    /**
     * Same flow for confirming acceptance; success ends in onConfromAcceptanceResult.
     */
    public void confirmAcceptance(String id) {
        mSubs.add(mData.confirmAcceptance(id)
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
                            mView.showErrTip("确认验收失败，请重试");
                            return;
                        }
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onConfromAcceptanceResult(resultBean);
                    }
                }));
    }


    /**
     * Unsubscribing mSubs cancels every request still pending, so none of their callbacks reach
     * the view afterwards; a second call finds mSubs null and does nothing.
     */
    @Override
    public void onDestroy() {
        if(mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
