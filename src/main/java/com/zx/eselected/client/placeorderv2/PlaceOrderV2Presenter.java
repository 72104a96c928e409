/*
 * Drives the order-placement screen by running requests from PlaceOrderV2DataManager on the IO
 * scheduler and delivering their results on the main thread to IPlaceOrderV2View. Every
 * subscription goes into the shared mSubs composite. A reply with code 200 reaches the matching
 * view callback. Other replies are shown as a toast, passed through as they are, or dropped,
 * depending on the method. Transport errors become error tips. onDestroy unsubscribes mSubs and
 * sets it to null, so the request methods must not be called after onDestroy.
 */
package com.zx.eselected.client.placeorderv2;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlaceOrderV2Presenter extends BasePresenter {
    private IPlaceOrderV2View mView;
    private Context mContext;
    private PlaceOrderV2DataManager mData;
    /**
     * Holds every in-flight request so that onDestroy can cancel them together. It is null after
     * onDestroy.
     */
    private CompositeSubscription mSubs;

    public PlaceOrderV2Presenter(Context context, IPlaceOrderV2View view) {
        mSubs = new CompositeSubscription();
        this.mView = view;
        mContext = context;
        this.mData = new PlaceOrderV2DataManager();
    }

    /**
     * A non-null bean with code 200 goes to onGetShoppingCart, and a null bean shows a fixed error
     * tip. Any other code shows bean.msg as a toast through mContext rather than through the
     * view's error tip.
     */
    public void getShoppingCart(long shoppingCartID) {
        mSubs.add(mData.getShoppingCart(shoppingCartID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> { })
                .subscribe(new Subscriber<ShoppingCartBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("工厂详细信息错误", e.toString());
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ShoppingCartBean bean) {
                        if (bean == null) {
                            mView.showErrTip("加载购物车信息失败");
                            return;
                        }

                        if (bean.code == 200) {
                            mView.onGetShoppingCart(bean);
                        } else {
                            ToastUtils.ShowToast(mContext, bean.msg);
                        }
                    }
                }));
    }

    /**
     * Shows loading when the request is subscribed, and both onError and onNext hide it first.
     * This clears the spinner for a null reply, a non-200 reply and a success alike. onCompleted
     * does nothing.
     */
    public void placeOrder(long addressID, String communicationId) {
        mSubs.add(mData.placeOrder(addressID, communicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Runs at subscription time, before the request is sent, so the spinner
                    // appears for the whole round trip.
                    mView.showLoading();
                })
                .subscribe(new Subscriber<PlaceOrderV2Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(PlaceOrderV2Result result) {
                        // Hidden before the null check so that an early return cannot leave the
                        // spinner showing.
                        mView.hideLoading();

                        if (result == null) {
                            mView.showErrTip("下单失败，请重试");
                            return;
                        }

                        if (result.code == 200) {
                            mView.onPlaceOrderResult(result);
                        } else {
                            ToastUtils.ShowToast(mContext, result.msg);
                        }
                    }
                }));
    }

    /**
     * The bean reaches onGetDesignCommunicateDetail as it is, with no null or code check, so the
     * view must inspect it itself. Errors use e.getMessage(), not toString().
     */
    public void getDesignCommunicateDetailByUser(long designerId) {
        mSubs.add(mData.getDesignCommunicateDetailByUser(designerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignCommunicateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignCommunicateBean bean) {
                        mView.onGetDesignCommunicateDetail(bean);
                    }
                }));
    }

    /**
     * Same shape as the lookup by user but keyed by memberId. It reports to the same view
     * callback, so the view cannot tell which lookup answered.
     */
    public void getDesignCommunicateDetailByDesigner(long memberId) {
        mSubs.add(mData.getDesignCommunicateDetailByDesigner(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignCommunicateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignCommunicateBean bean) {
                        mView.onGetDesignCommunicateDetail(bean);
                    }
                }));
    }

    public void getUserRoleID(long userID) {
        mSubs.add(mData.getUserRoleID(22, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserRoleIDBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(UserRoleIDBean bean) {
                        // Only a non-null bean with code 200 reaches the view. Any other reply is
                        // dropped without a tip.
                        if (bean != null && bean.code == 200) {
                            mView.onGetUserDesignerID(bean);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard turns a second call into a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
