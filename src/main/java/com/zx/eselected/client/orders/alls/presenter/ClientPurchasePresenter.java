/*
 * Connects a PurchaseView to PurchaseManager. Each public method subscribes to one manager
 * Observable on the io scheduler, observes on the Android main thread and routes the result: code
 * 200 goes to the matching view callback, any other code is shown as a toast of the server msg,
 * and a thrown error goes to the view's onError as text. All Subscriptions share one
 * CompositeSubscription that onDestroy cancels, and mContext is used only for toasts.
 */
package com.zx.eselected.client.orders.alls.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.manager.PurchaseManager;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientPurchasePresenter extends BasePresenter {
    private Context mContext;
    /**
     * Owns every live request; onDestroy sets it to null, so no request method may be called after
     * that, as each one ends with mSubs.add.
     */
    private CompositeSubscription mSubs;
    private PurchaseView mView;
    private PurchaseManager mData;

    /**
     * The context is kept for ToastUtils, while the view receives every success and error
     * callback.
     */
    public ClientPurchasePresenter(Context context, PurchaseView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new PurchaseManager();
        mContext = context;
    }

    /**
     * The five arguments pass straight to PurchaseManager.getAddNewOrder, which puts them into its
     * JSON body.
     */
    public void AddNewOrder(Long addressId, Long designerId,Long factoryId,String factory_url,String plane_url) {
        Subscription s = mData.getAddNewOrder(addressId,designerId,factoryId,factory_url,plane_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnAddNewOrderBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnAddNewOrderBen returnAddNewOrderBen) {
                        // Only this handler checks for a null response, showing a fixed retry
                        // toast instead of calling getCode.
                        if(returnAddNewOrderBen==null){
                            ToastUtils.ShowToast(mContext, "下单失败，请重试");
                            return;
                        }
                        // A non-200 code does not reach mView.onError here; the user sees the
                        // server msg as a toast, or "null" when msg is null, because of + "".
                        if (returnAddNewOrderBen.getCode() == 200) {
                            mView.onAddNewOrder(returnAddNewOrderBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnAddNewOrderBen.getMsg() + "");
                        }
                    }
                });
        mSubs.add(s);
    }

    /**
     * Sends the delete for id; success is reported through onDeleteOrder with the parsed body.
     */
    public void DeleteOrder(Long id) {
        Subscription s = mData.getDeleteOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnDeleteOrderBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnDeleteOrderBen returnDeleteOrderBen) {
                        if (returnDeleteOrderBen.getCode() == 200) {
                            mView.onDeleteOrder(returnDeleteOrderBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnDeleteOrderBen.getMsg() + "");
                        }
                    }
                });
        mSubs.add(s);
    }

    /**
     * Sends the modify request for id; success goes to onOptionallyModifyOrder.
     */
    public void OptionallyModifyOrder(Long id) {
        Subscription s = mData.getOptionallyModifyOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnOptionallyModifyOrderBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {
                        if (returnOptionallyModifyOrderBen.getCode() == 200) {
                            mView.onOptionallyModifyOrder(returnOptionallyModifyOrderBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnOptionallyModifyOrderBen.getMsg() + "");
                        }
                    }
                });
        mSubs.add(s);
    }


    /**
     * Loads one page of all orders into onInquireAboutCustomOrders; the status-filtered call below
     * shares the response type and parser but reports through onClassifyInquireAboutCustomOrders,
     * so the view can tell the two apart.
     */
    public void AllOrders(Integer pageNum, Integer pageSize) {
        Subscription s = mData.getAllOrders(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnInquireAboutCustomOrdersBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
                        if (returnInquireAboutCustomOrdersBen.getCode() == 200) {
                            mView.onInquireAboutCustomOrders(returnInquireAboutCustomOrdersBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnInquireAboutCustomOrdersBen.getMsg() + "");
                        }
                    }
                });
        mSubs.add(s);
    }

    /**
     * Filters by status, for example statusList ["1","3"] is sent as statusIn "1,3"; no ordering
     * parameters are added for this call.
     */
    public void ClassifyInquireAboutCustomOrders(Integer pageNum, Integer pageSize, List<String> statusList) {
        Subscription s = mData.getClassifyInquireAboutCustomOrders(pageNum,pageSize,statusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnInquireAboutCustomOrdersBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
                        if (returnInquireAboutCustomOrdersBen.getCode() == 200) {
                            mView.onClassifyInquireAboutCustomOrders(returnInquireAboutCustomOrdersBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnInquireAboutCustomOrdersBen.getMsg() + "");
                        }
                    }
                });
        mSubs.add(s);
    }

    public void CustomizeOrderDetails(Long id) {
        // The manager appends id to the detail URL, so a null id asks for a URL ending in "null".
        Subscription s = mData.getCustomizeOrderDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnCustomizeOrderDetailsBen>() {
                    @Override
                    public void onError(Throwable e) {
                        // This is the only onError in the class that also writes the error to the
                        // debug log before forwarding it.
                        Log.d("定制订单详情：",e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnCustomizeOrderDetailsBen customizeOrderDetailsBen) {
                        if (customizeOrderDetailsBen.getCode() == 200) {
                            mView.onCustomizeOrderDetails(customizeOrderDetailsBen);
                        } else {
                            ToastUtils.ShowToast(mContext, customizeOrderDetailsBen.getMsg() + "");
                        }
                    }
                });
        mSubs.add(s);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels every request still running; the null and
        // isUnsubscribed checks make repeated onDestroy calls do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
