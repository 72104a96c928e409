/*
 * Runs the data manager's requests on the IO scheduler, delivers their results on the Android main
 * thread and forwards them to IPlaceOrderView. Both requests treat code 200 as success: other
 * codes toast the server msg, while a null bean or a stream error shows an error tip. Every
 * subscription goes into one CompositeSubscription, which onDestroy cancels, so the owning view
 * must call onDestroy when it goes away.
 */
package com.zx.eselected.client.placeorder;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlaceOrderPresenter extends BasePresenter {
    private PlaceOrderDataManager mData = null;
    private Context mContext = null;
    private IPlaceOrderView mView = null;

    /**
     * Collects every request subscription so that a single unsubscribe in onDestroy cancels them
     * all.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public PlaceOrderPresenter(Context context, IPlaceOrderView view) {
        mView = view;
        mContext = context;
        mData = new PlaceOrderDataManager();
    }

    /**
     * Unlike placeOrder, this request shows no loading indicator.
     */
    public void getShoppingCart(long sellerID) {
        mSubs.add(mData.getShoppingCart(sellerID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ShoppingCartBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("工厂详细信息错误", throwable.toString());
                        mView.showErrTip(throwable.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ShoppingCartBean shoppingCartBean) {
                        // A null bean is shown as the view's error tip, while a non-200 response
                        // is toasted with the server's own message instead of reaching the view.
                        if (shoppingCartBean == null) {
                            mView.showErrTip("加载购物车信息失败");
                        } else {
                            if (shoppingCartBean.code == 200) {
                                mView.onGetShoppingCart(shoppingCartBean);
                            } else {
                                ToastUtils.ShowToast(mContext, shoppingCartBean.msg);
                            }
                        }
                    }
                }));

    }

    /**
     * showLoading runs when the subscription starts, and both onNext and onError hide it again
     * before they report anything.
     */
    public void placeOrder(long addressID, List<Long> cartList, long designerID) {
        mSubs.add(mData.placeOrder(addressID, cartList, designerID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
                .subscribe(new Subscriber<PlaceOrderResult>() {
                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideLoading();
                        mView.showErrTip(throwable.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(PlaceOrderResult resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("下单失败，请重试");
                        } else {
                            // Only code 200 reaches onPlaceOrderResult, which navigates away; any
                            // other code leaves the form open after the server message is toasted.
                            if (resultBean.code == 200) {
                                mView.onPlaceOrderResult(resultBean);
                            } else {
                                ToastUtils.ShowToast(mContext, resultBean.msg);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard skips an already-cancelled composite; unsubscribing stops pending requests so
        // no callback reaches a destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
