/*
 * Loads two things for the factory detail screen through FactoryDetailDataManager, both keyed by a
 * uid: the factory's details and the shopping cart. Each request runs on the IO scheduler and
 * reports back on the main thread. A null bean or a transport error goes to showErrTip, code 200
 * goes to the matching IFactoryDetailView callback, and any other code shows the server's msg as a
 * toast. Both subscriptions live in one CompositeSubscription, and onDestroy cancels it so results
 * stop reaching a destroyed view.
 */
package com.zx.eselected.client.factory.detail.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.factory.detail.FactoryDetailDataManager;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.factory.detail.view.IFactoryDetailView;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 工厂详细页面的 presenter
 */
public class FactoryDetailPresenter extends BasePresenter {

    private IFactoryDetailView mView;

    private CompositeSubscription mSubs;

    private FactoryDetailDataManager mData;

    private Context mContext;

    public FactoryDetailPresenter(Context context, IFactoryDetailView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mContext = context;

        mData = new FactoryDetailDataManager();
    }

    /**
     * 获取工厂详细信息
     * @param uid
     */
    public void getFactoryDetails(long uid) {
        // Adding the subscription to mSubs ties the request's lifetime to this presenter. This
        // request and the cart request are independent and may finish in either order.
        mSubs.add(
            mData
                .getFactoryDetails(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // doOnSubscribe sits below subscribeOn, so anything put in this hook runs on
                    // the calling thread before the IO work starts. For UI callers that is the
                    // main thread.
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<FactoryDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged at debug level, and the raw exception text is also
                        // passed to the view.
                        Log.d("工厂详细信息错误", e.toString());
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(FactoryDetailBean factoryDetailBean) {
                        // Null, code 200 and other codes are checked in that order, so getCode is
                        // never called on a null bean.
                        if (factoryDetailBean == null) {
                            mView.showErrTip("获取工厂信息失败");
                        } else if (factoryDetailBean.getCode() == 200) {
                            mView.onFactoryDetailsSuccess(factoryDetailBean);
                        } else {
                            // Non-200 codes only produce a toast. The view gets no callback and
                            // keeps whatever it showed before.
                            ToastUtils.ShowToast(mContext, factoryDetailBean.getMsg());
                        }
                    }
                })
        );
    }


    /**
     * description: 获取购物车信息
     *
     */
    public void getShoppingCart(long uid) {

        // Follows the same flow as getFactoryDetails, but ShoppingCartBean exposes code and msg as
        // fields instead of getters.
        mSubs.add(
                mData
                        .getShoppingCart(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribe(new Subscriber<ShoppingCartBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Cart errors are logged under the same tag as factory detail
                                // errors.
                                Log.d("工厂详细信息错误", e.toString());
                                mView.showErrTip(e.toString());
                            }

                            @Override
                            public void onNext(ShoppingCartBean shoppingCartBean) {
                                if (shoppingCartBean == null) {
                                    mView.showErrTip("加载购物车信息失败");
                                } else if (shoppingCartBean.code == 200) {
                                    mView.onGetShoppingCart(shoppingCartBean);
                                } else {
                                    // msg is passed to the toast as is, not concatenated to a
                                    // string as in AttentionPresenter.
                                    ToastUtils.ShowToast(mContext, shoppingCartBean.msg);
                                }
                            }
                        })
        );
    }


    @Override
    public void onDestroy() {
        // Cancels both kinds of request together, and the checks make a repeated onDestroy
        // harmless.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
