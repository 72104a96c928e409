/*
 * Runs the detail, reservation and arrival requests from InstallOrderDetailDataManager and reports
 * back through IInstallOrderDetailView. Each call subscribes on the IO scheduler, delivers on the
 * Android main thread, shows the loading view at subscription and hides it in both onNext and
 * onError. A response reaches the view's success callback only when it is non-null and its code is
 * 200; otherwise the view gets a fixed failure text or the server's message. All subscriptions go
 * into one CompositeSubscription, which onDestroy cancels together.
 */
package com.zx.eselected.install.order.detail;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InstallOrderDetailPresenter extends BasePresenter {
    private IInstallOrderDetailView mView;
    /**
     * Holds every in-flight request so onDestroy can cancel them; it is set to null there, so no
     * request may be started after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private InstallOrderDetailDataManager mData;
    private Context mContext;

    public InstallOrderDetailPresenter(Context context, IInstallOrderDetailView view) {
        mView = view;
        mData = new InstallOrderDetailDataManager();
        mContext = context;
    }

    public void getInstallOrderDetail(String orderID) {
        mSubs.add(mData.getInstallOrderDetail(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<InstallOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(InstallOrderDetailBean serviceBean) {
                        // hideLoading comes first so every exit path below clears the indicator.
                        mView.hideLoading();
                        if (serviceBean == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        // Any code other than 200 is treated as a business error and shows the
                        // server message; e.g. a body with code 500 never reaches
                        // onGetOrderDetail.
                        if (serviceBean.getCode() != 200) {
                            mView.showErrTip(serviceBean.getMsg());
                            return;
                        }
                        mView.onGetOrderDetail(serviceBean);
                    }
                }));

    }

    public void reservation(String bespeakTime, String orderId) {
        mSubs.add(mData.reservation(bespeakTime, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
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
                    public void onNext(CommonResultBean commonResultBean) {
                        mView.hideLoading();
                        // Same checks as the detail load, with a reservation-specific fallback
                        // text for a null body.
                        if (commonResultBean == null) {
                            mView.showErrTip("提交预约失败，请重试");
                            return;
                        }
                        if (commonResultBean.code != 200) {
                            mView.showErrTip(commonResultBean.msg);
                            return;
                        }
                        mView.onReservation(commonResultBean);
                    }
                }));

    }

    public void doorToDoor(String orderId) {
        mSubs.add(mData.doorToDoor(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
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
                    public void onNext(CommonResultBean commonResultBean) {
                        mView.hideLoading();
                        // Same checks again, with an arrival-specific fallback text for a null
                        // body.
                        if (commonResultBean == null) {
                            mView.showErrTip("提交上门失败，请重试");
                            return;
                        }
                        if (commonResultBean.code != 200) {
                            mView.showErrTip(commonResultBean.msg);
                            return;
                        }
                        mView.onDoorToDoorResult(commonResultBean);
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The null check means a second onDestroy call does nothing; unsubscribing drops requests
        // whose results have not yet arrived, so no view callback fires after this.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
