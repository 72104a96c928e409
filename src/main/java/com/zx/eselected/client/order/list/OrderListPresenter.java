/*
 * Drives an order list screen by fetching paged orders and running four single-order actions
 * through OrderListDataManager, reporting each outcome to the IOrderListView passed in. Each
 * request subscribes on the io scheduler and delivers on the Android main thread. Every
 * subscription is collected in one CompositeSubscription so that onDestroy can cancel them
 * together. refreshList resets the page counter to 1 and appendList asks for the page after it, so
 * refreshList should run before appendList; mCurPage is the state the two share. The action
 * methods share one pattern: show loading, hide it on any reply, then either show an error tip or
 * hand a code-200 result to the view.
 */
package com.zx.eselected.client.order.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderListPresenter extends BasePresenter {
    private IOrderListView mView;
    private OrderListDataManager mData;
    /**
     * Last page shown, counted from 1; refreshList resets it and appendList advances it only when
     * more rows remain.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;
    /**
     * Holds every request subscription so onDestroy can cancel those still running; it is set to
     * null after that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;

    public OrderListPresenter(Context context, IOrderListView view){
        mView = view;
        mData = new OrderListDataManager();
        mContext = context;
    }

    /**
     * Loads page 1 again with the given status filter and replaces the list through onRefreshList;
     * a null reply or one with no rows shows an error tip instead.
     */
    public void refreshList(List<String> status){
        mCurPage = 1;
        mSubs.add(mData.getOrderList(mCurPage, mPageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<OrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // Refreshing stops on any reply, before the content is checked.
                        mView.finishRefreshing();
                        if (orderListBean == null){
                            mView.showErrTip("无数据");
                        }else if (orderListBean.rows == null || orderListBean.rows.size() == 0){
                            mView.showErrTip("无数据");
                        }else {
                            // If page 1 already covers the total, the view is told no more pages
                            // exist. With size 10 and total 8, 10 >= 8 calls finishLoadMore(true);
                            // with total 25 the call is skipped.
                            if (mPageSize * mCurPage >= orderListBean.total) {
                                mView.finishLoadMore(true);
                            }
                            mView.onRefreshList(orderListBean);
                        }
                    }
                }));
    }

    /**
     * Requests the page after mCurPage without changing it first, so a failed or empty reply
     * leaves the counter as it was and the same page is asked for on the next call.
     */
    public void appendList(List<String> status){
        mSubs.add(mData.getOrderList(mCurPage + 1, mPageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        if (orderListBean == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }else if (orderListBean.rows == null || orderListBean.rows.size() == 0){
                            // An empty page ends loading with true, unlike the null reply above,
                            // which ends it with false.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        }else {
                            // mCurPage advances only when more rows remain. Trace with size 10,
                            // total 25 and mCurPage 1: page 2 gives 20 < 25, so mCurPage becomes 2
                            // and finishLoadMore(false) is called; the next call fetches page 3,
                            // 30 >= 25, so finishLoadMore(true) is called and mCurPage stays 2.
                            if (mPageSize * (mCurPage + 1) >= orderListBean.total) {
                                mView.finishLoadMore(true);
                            } else {
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(orderListBean);
                        }
                    }
                }));
    }

    /**
     * Signs the contract of the order with this id; a reply whose code is not 200 shows its msg,
     * and only a code-200 reply reaches onSignContractResult.
     */
    public void signContract(String id){
        mSubs.add(mData.signContract(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("合同签订失败，请重试");
                        } else if (resultBean.code != 200){
                            mView.showErrTip(resultBean.msg);
                        }else {
                            mView.onSignContractResult(resultBean);
                        }
                    }
                }));
    }

    /**
     * Cancels the order with this id, using the same loading handling and code-200 check as
     * signContract.
     */
    public void cancleOrder(String id){
        mSubs.add(mData.cancleOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("取消订单失败，请重试");
                        } else if (resultBean.code != 200){
                            mView.showErrTip(resultBean.msg);
                        }else {
                            mView.onCancelOrderResult(resultBean);
                        }
                    }
                }));
    }

    /**
     * Confirms receipt of the order with this id; only a code-200 reply reaches
     * onConfromReceiptResult.
     */
    public void confirmReceipt(String id){
        mSubs.add(mData.confirmReceipt(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("确认收货失败，请重试");
                        } else if (resultBean.code != 200){
                            mView.showErrTip(resultBean.msg);
                        }else {
                            mView.onConfromReceiptResult(resultBean);
                        }
                    }
                }));
    }

    /**
     * Confirms acceptance of the order with this id; only a code-200 reply reaches
     * onConfromAcceptanceResult.
     */
    public void confirmAcceptance(String id){
        mSubs.add(mData.confirmAcceptance(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("确认验收失败，请重试");
                        } else if (resultBean.code != 200){
                            mView.showErrTip(resultBean.msg);
                        }else {
                            mView.onConfromAcceptanceResult(resultBean);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The check lets onDestroy run more than once: after the first call mSubs is null and the
        // block is skipped.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
