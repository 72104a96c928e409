/*
 * Drives the design-order screen: each public method gets an Observable request from
 * DesignerOrderManager, runs it on an IO thread, delivers the result on the Android main thread
 * and forwards it to the matching DesignerOrderView callback. Every subscription goes into one
 * CompositeSubscription shared by all six request methods, so onDestroy can cancel any still in
 * flight. A failure in any request reaches the view as a single onError string, while results are
 * passed on without checking their content. onDestroy must be the last call, since it leaves the
 * subscription holder null.
 */
package com.zx.eselected.designer.home.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.manager.DesignerOrderManager;
import com.zx.eselected.designer.home.view.DesignerOrderView;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设计订单的Presenter
 */

public class DesignerOrderPresenter extends BasePresenter {

    private Context mContext;
    private DesignerOrderView mView;
    private DesignerOrderManager mData;
    /**
     * Holds every request subscription so that one unsubscribe in onDestroy cancels them all; it
     * is created with the presenter and set to null on destroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * The view receives all callbacks; a new manager is created per presenter to supply the
     * request Observables.
     */
    public DesignerOrderPresenter(DesignerOrderView view) {
        mView = view;
        mData = new DesignerOrderManager();
    }


    /*
     *删除订单
     */
    public void DeleteOrder(String ids) {
        // ids goes to the manager unchanged; adding the returned Subscription to mSubs ties the
        // request to the presenter's lifetime, so onDestroy stops callbacks to a destroyed view.
        mSubs.add(mData.getDeleteOrder(ids)
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<ReturnDeleteOrderBen>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() gives the exception class name followed by its message, so
                        // the view gets text such as "java.net.SocketTimeoutException: timeout"
                        // rather than the message alone.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDeleteOrderBen returnDeleteOrderBen) {
                        // The bean is handed over as parsed, with no status-code check here,
                        // unlike DesignerUserDetailsPresenter.
                        mView.OnDeleteOrder(returnDeleteOrderBen);
                    }
                }));
    }


    /*
     *方案设计约量
     */
    public void OrderDesignEvaluate(String id, String placement, Long productCount, BigDecimal productEstimateArea, Long productSpecId, String remark) {
        // All six arguments go to the manager unchanged; productCount, productSpecId and
        // productEstimateArea are object types, so null can be passed and is not checked here.
        mSubs.add(mData.getOrderDesignEvaluate(id, placement, productCount, productEstimateArea, productSpecId, remark)
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<ReturnOrderDesignEvaluateBen>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOrderDesignEvaluateBen returnOrderDesignEvaluateBen) {
                        // Delivered on the main thread because of observeOn, so the view may
                        // update widgets directly.
                        mView.OnOrderDesignEvaluate(returnOrderDesignEvaluateBen);
                    }
                }));
    }


    /*
     *设计师端-订单设计分页
     */
    public void DesignerOrderDesignPage(Integer pageNum, Integer pageSize, List<String> statusList) {
        // The presenter keeps no paging state, so the caller must track pageNum itself, for
        // example calling with 1 and then 2 to load more, while pageSize and statusList pass
        // straight through.
        mSubs.add(mData.getDesignerOrderDesignPage(pageNum, pageSize, statusList)
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<RerturnDesignerOrderDesignPageBen>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(RerturnDesignerOrderDesignPageBen rerturnDesignerOrderDesignPageBen) {
                        // Each page result goes to the view separately; merging pages is up to the
                        // view.
                        mView.OnDesignerOrderDesignPage(rerturnDesignerOrderDesignPageBen);
                    }
                }));
    }


    /*
     *设计师端-订单设计报价
     */
    public void DesignerOrderDesignSubmit(String id, Integer quotation, String orderProductId, BigDecimal productPrice) {
        // BigDecimal keeps productPrice exact, so a price such as 199.90 reaches the manager
        // without the rounding a double could add.
        mSubs.add(mData.getDesignerOrderDesignSubmit(id, quotation, orderProductId, productPrice)
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<ReturnDesignerOrderDesignSubmitBen>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDesignerOrderDesignSubmitBen designerOrderDesignSubmitBen) {
                        mView.OnDesignerOrderDesignSubmit(designerOrderDesignSubmitBen);
                    }
                }));
    }


    /*
     *设计师端-订单设计事务信息
     */
    public void DesignerOrderDesignSummary() {
        // Takes no arguments, and each call adds a fresh subscription to mSubs without cancelling
        // an earlier one.
        mSubs.add(mData.getDesignerOrderDesignSummary()
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<ReturnDesignerOrderDesignSummaryBen>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDesignerOrderDesignSummaryBen designerOrderDesignSummaryBen) {
                        mView.OnDesignerOrderDesignSummary(designerOrderDesignSummaryBen);
                    }
                }));
    }


    /*
     *设计订单详情
     */
    public void DesignerOrderDesignDetails(String id) {
        // id selects the order whose details come back through OnDesignerOrderDesignDetails.
        mSubs.add(mData.getDesignerOrderDesignDetails(id)
                // IO线程，由此向下
                .subscribeOn(Schedulers.io())
                // Android的主线程，由此向下，可以操作UI
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    //这边可以显示加载进度条
                })
                .subscribe(new Subscriber<ReturnDesignerOrderDesignDetailsBen>() {
                    @Override
                    public void onCompleted() {
                        //这边可以隐藏加载进度条
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen) {
                        mView.OnDesignerOrderDesignDetails(returnDesignerOrderDesignDetailsBen);
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // No request method may run after this, because each one calls mSubs.add and mSubs is then
        // null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
