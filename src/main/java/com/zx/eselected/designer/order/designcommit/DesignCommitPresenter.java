/*
 * Runs the screen's two network calls on the IO scheduler and delivers them on the main thread to
 * an IDesignCommitView. Each call shows loading on subscribe and hides it on both error and next.
 * A null bean or a code other than 200 becomes an error tip; otherwise the matching view callback
 * runs. Both subscriptions go into one CompositeSubscription, so onDestroy cancels any request
 * still running.
 */
package com.zx.eselected.designer.order.designcommit;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.designer.order.detail.DesignerOrderDetailBean;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignCommitPresenter extends BasePresenter {
    private IDesignCommitView mView;
    private DesignCommitDataManager mData;
    /**
     * Holds every in-flight request; onDestroy sets it to null, so both request methods must be
     * called before onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;

    public DesignCommitPresenter(Context context, IDesignCommitView view) {
        this.mView = view;
        this.mData = new DesignCommitDataManager();
        mContext = context;
    }

    public void getDesignerOrderDetail(String orderID) {
        // showLoading runs when the subscription starts, before the request is made on the IO
        // thread.
        mSubs.add(mData.getDesignerOrderDetail(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<DesignerOrderDetailBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Transport or parse failures show the throwable's toString, which
                        // includes its class name.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(DesignerOrderDetailBean orderDetailBean) {
                        mView.hideLoading();
                        if (orderDetailBean == null) {
                            mView.showErrTip("获取订单详情失败");
                            return;
                        }
                        // The body's own status decides success: any code other than 200, such as
                        // 500, shows the server's msg, and onGetOrderDetail is never called.
                        if (orderDetailBean.code != 200) {
                            mView.showErrTip(orderDetailBean.msg);
                            return;
                        }
                        mView.onGetOrderDetail(orderDetailBean);
                    }
                }));
    }

    public void commitResult(JSONObject result) {
        mSubs.add(mData.commitResult(result)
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
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("提交失败，请重试");
                            return;
                        }
                        // onCommitResult, which closes the screen, runs only for code 200; any
                        // other code shows msg and leaves the screen open.
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onCommitResult(resultBean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy call do nothing.
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
