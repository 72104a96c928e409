/*
 * Mediates between DeliveryActivity and DeliveryDataManager for the two shipping requests. Each
 * call shows the loading indicator when it subscribes, runs the request on the io scheduler, and
 * handles the result on the main thread. Both success and error hide the indicator. A null result
 * or a code other than 200 becomes an error tip, and only a valid code 200 reaches the view
 * callback. Every subscription sits in one CompositeSubscription, which onDestroy cancels.
 */
package com.zx.eselected.factory.order.deilvery;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 发货..
 */

public class DeliveryPresenter extends BasePresenter {
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DeliveryDataManager mData;
    private IDeliveryView mView;
    private Context mContext;


    public DeliveryPresenter(Context context, IDeliveryView view) {
        this.mView = view;
        this.mContext = context;
        mData = new DeliveryDataManager();
    }

    /**
     * 获取物流公司列表
     */
    public void getExpressCompanyPage(){
        // The doOnSubscribe action runs on the thread that subscribes, which is the UI thread when
        // this is triggered by a tap, so showLoading is never called from the io scheduler.
        mSubs.add(mData.getExpressCompanyPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
                .subscribe(new Subscriber<ReturnExpressCompanyPageBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden in onError as well as in onNext, so a failed
                        // request does not leave it showing.
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnExpressCompanyPageBen returnExpressCompanyPageBen) {
                        mView.hideLoading();
                        // A null body is checked before getCode is read, and it gets a fixed error
                        // text.
                        if (returnExpressCompanyPageBen == null ){
                            mView.showErrTip("获取物流公司列表失败");
                            return;
                        }

                        if (returnExpressCompanyPageBen.getCode() != 200){
                            mView.showErrTip(returnExpressCompanyPageBen.getMsg());
                            return;
                        }
                        mView.onExpressCompanyPage(returnExpressCompanyPageBen);
                    }
                }));
    }

    /**
     * Uses the same loading and validation flow as getExpressCompanyPage. Here the result fields
     * code and msg are read directly instead of through getters.
     */
    public void delivery(long deliveryCompany,String deliveryNo,String orderId){
        mSubs.add(mData.delivery(deliveryCompany,deliveryNo,orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(() -> {
            mView.showLoading();
        })
        .subscribe(new Subscriber<CommonResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showErrTip(e.toString());
            }

            @Override
            public void onNext(CommonResultBean resultBean) {
                mView.hideLoading();
                if (resultBean == null ){
                    mView.showErrTip("发货失败");
                    return;
                }
                // Any code other than 200, such as 400, shows the server's msg and skips
                // onDeliveryResult, so the activity stays open.
                if (resultBean.code != 200){
                    mView.showErrTip(resultBean.msg);
                    return;
                }

                mView.onDeliveryResult(resultBean);
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Clearing the field after unsubscribing turns a second onDestroy call into a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
