/*
 * Connects the factory products view to FactoryProductsDataManager. Each public call subscribes to
 * a request on the io scheduler, delivers its result on the main thread and reports back through
 * IFactoryProductsView. Every subscription is added to one CompositeSubscription, so onDestroy can
 * cancel any request still in flight when the screen goes away. Neither request method may be
 * called after onDestroy, because the composite is then null.
 */
package com.zx.eselected.client.factory.detail.product;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryProductsPresenter extends BasePresenter {
    private FactoryProductsDataManager mData = null;
    private IFactoryProductsView mView = null;
    /**
     * Holds all live requests until onDestroy sets it to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext = null;

    public FactoryProductsPresenter(IFactoryProductsView view, Context context) {
        mData = new FactoryProductsDataManager();
        mView = view;
        mContext = context;
    }

    public void getProductsList(long sellerId) {
        mSubs.add(mData.getProductsList(sellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<FactoryProductsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures appear as a tip showing the exception message.
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(FactoryProductsBean factoryAuthUploadTokenBean) {
                        // A null bean and an empty list both end in the same no-data tip, so
                        // onGetProductsList only receives a bean with at least one product.
                        if (factoryAuthUploadTokenBean == null) {
                            mView.showErrTip("无数据");
                            return;
                        }

                        if (factoryAuthUploadTokenBean.list == null || factoryAuthUploadTokenBean.list.size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        //获取到了商品列表
                        mView.onGetProductsList(factoryAuthUploadTokenBean);
                    }
                }));
    }

    public void addShoppingCart(long skuID) {
        mSubs.add(mData.addShoppingCart(skuID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The spinner shown here is hidden in both onError and onNext, so either
                        // outcome clears it.
                        mView.showLoading();
                    }
                })
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("添加失败，请重试");
                            return;
                        }

                        // The call counts as a success only with code 200; any other code shows
                        // the server's msg instead.
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onAddShoppingCartResult(resultBean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels pending requests so no callback reaches a destroyed view. The
        // isUnsubscribed check, together with setting the field to null, makes a second onDestroy
        // do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
