/*
 * Drives MyFactoryDetailsView with two requests from MyFactoryDetailsManager, each run on io with
 * results delivered on the main thread. MyFactoryDetails sends code 200 to
 * OnMyFactoryDetailsSuccess, and any other code or transport error to onError. getProductCount
 * fetches a one-item product page only to read its total. It updates the view only on code 200 and
 * ignores failures. Both share one CompositeSubscription that onDestroy cancels.
 */
package com.zx.eselected.factory.factorydata.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;
import com.zx.eselected.factory.factorydata.manger.MyFactoryDetailsManager;
import com.zx.eselected.factory.factorydata.view.MyFactoryDetailsView;
import com.zx.eselected.factory.product.list.ProductListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyFactoryDetailsPresenter extends BasePresenter {
    private MyFactoryDetailsManager mData;
    private MyFactoryDetailsView mView;
    private Context mContext;
    /**
     * onDestroy nulls this, so a request started after that throws NullPointerException.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public MyFactoryDetailsPresenter(MyFactoryDetailsView view) {
        this.mView = view;
        mData = new MyFactoryDetailsManager();
    }

    public void MyFactoryDetails() {
        mSubs.add(mData.getMyFactoryDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                }).subscribe(new Subscriber<ReturnMyFactoryDetailsBen>() {

                    @Override
                    public void onError(Throwable e) {
                        // toString gives the exception class name plus its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMyFactoryDetailsBen returnMyFactoryDetailsBen) {

                        // Only code 200 reaches the success callback. Other codes pass the server's
                        // msg to the view's onError.
                        if (returnMyFactoryDetailsBen.getCode()==200)
                        {
                            mView.OnMyFactoryDetailsSuccess(returnMyFactoryDetailsBen);
                        }
                        else
                        {
                            mView.onError(returnMyFactoryDetailsBen.getMsg().toString());
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    public void getProductCount() {
        // A page of size 1 keeps the response small; only its total field is used.
        mSubs.add(mData.getProductList(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {

                    @Override
                    public void call() {

                    }
                }).subscribe(new Subscriber<ProductListBean>() {

                    @Override
                    public void onNext(ProductListBean productListBean) {
                        // A null or non-200 result is dropped, so the count shown stays as it was.
                        if (productListBean != null) {
                            if (productListBean.code == 200) {
                                mView.onRefreshProductCount(productListBean.total);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Failures are swallowed here, leaving the previous count on screen.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a repeated onDestroy do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
