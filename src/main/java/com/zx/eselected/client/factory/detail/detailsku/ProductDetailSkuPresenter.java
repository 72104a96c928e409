/*
 * Adds one SKU to the shopping cart from a product-detail screen. addShoppingCart takes the
 * Observable from ProductDetailListSkuDataManager, runs it on the IO scheduler and delivers the
 * result on the main thread to IProductDetailSkuView, which shows a loading state and then either
 * an error tip or the successful result. Each request's Subscription is kept in mSubs, so
 * onDestroy can cancel every pending request at once.
 */
package com.zx.eselected.client.factory.detail.detailsku;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductDetailSkuPresenter extends BasePresenter {

    private ProductDetailListSkuDataManager mData = null;
    private IProductDetailSkuView mView = null;
    /**
     * Collects every in-flight request so onDestroy can cancel them together; it is set to null
     * after unsubscribing.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext = null;

    public ProductDetailSkuPresenter(IProductDetailSkuView view, Context context) {
        mData = new ProductDetailListSkuDataManager();
        this.mView=view;
        this.mContext=context;
    }
    public void addShoppingCart(long skuID){
        mSubs.add(mData.addShoppingCart(skuID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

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
                        // A null body gets a fixed retry message, a non-200 code shows the
                        // server's msg, and only code 200 reaches onAddShoppingCartResult.
                        if (resultBean == null) {
                            mView.showErrTip("添加失败，请重试");
                        } else {
                            if (resultBean.code != 200) {
                                mView.showErrTip(resultBean.msg);
                            } else {
                                mView.onAddShoppingCartResult(resultBean);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
