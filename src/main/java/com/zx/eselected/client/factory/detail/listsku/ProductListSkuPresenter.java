/*
 * Runs the add-to-cart request and reports its outcome to IProductListSkuView. Each call adds its
 * subscription to a CompositeSubscription, shows loading on subscribe and hides it on the result
 * or on an error. A null result or any code other than 200 becomes an error tip. Only code 200
 * reaches onAddShoppingCartResult. onDestroy unsubscribes everything, so late replies no longer
 * reach a finished screen.
 */
package com.zx.eselected.client.factory.detail.listsku;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductListSkuPresenter extends BasePresenter {
    private ProductListSkuDataManager mData = null;
    private IProductListSkuView mView = null;
    private CompositeSubscription mSubs = null;
    private Context mContext = null;

    public ProductListSkuPresenter(IProductListSkuView view, Context context) {
        mData = new ProductListSkuDataManager();
        mSubs = new CompositeSubscription();
        mView = view;
        mContext = context;
    }

    /**
     * The request runs on the io scheduler and the results are observed on the main thread, so the
     * view methods below run on the UI thread.
     */
    public void addShoppingCart(long skuID) {
        mSubs.add(mData.addShoppingCart(skuID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .subscribe(new Subscriber<AddShopCartResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(AddShopCartResult resultBean) {
                        mView.hideLoading();
                        // Null comes from the parser's empty-body case and gets a generic retry
                        // tip.
                        if (resultBean == null) {
                            mView.showErrTip("添加失败，请重试");
                            return;
                        }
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
        // Unsubscribing the composite cancels every request still pending, so none of their
        // callbacks reach the view after it is destroyed.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
