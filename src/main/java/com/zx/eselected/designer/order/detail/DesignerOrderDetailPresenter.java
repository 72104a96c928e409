/*
 * Runs the detail request off the main thread and delivers the result to the view on the main
 * thread, showing a loading indicator while it runs. Each call adds its subscription to one
 * CompositeSubscription, and onDestroy unsubscribes them all, so responses stop reaching the view
 * once the screen is gone.
 */
package com.zx.eselected.designer.order.detail;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerOrderDetailPresenter extends BasePresenter {
    private IDesignerOrderDetailView mView = null;
    private Context mContext = null;
    /**
     * Set to null by onDestroy, so getDesignerOrderDetail must not run after it.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignerOrderDetailDataManager mData = null;

    public DesignerOrderDetailPresenter(Context context, IDesignerOrderDetailView view) {
        this.mView = view;
        mContext = context;
        this.mData = new DesignerOrderDetailDataManager();
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    public void getDesignerOrderDetail(String id) {
        mSubs.add(mData.getDesignerOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<DesignerOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide the loading indicator and show a message to the user.
                        mView.hideLoading();
                        mView.showErrTip("获取订单详情失败");
                    }

                    @Override
                    public void onNext(DesignerOrderDetailBean bean) {
                        mView.hideLoading();
                        // A null bean and a stream error show the same failure text.
                        if (bean == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        // A non-200 code shows the server message, yet the bean still goes on to
                        // onGetOrderDetail.
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                        }
                        mView.onGetOrderDetail(bean);
                    }
                }));
    }
}
