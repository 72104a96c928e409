/*
 * Loads one order's details and submits an evaluation for it, reporting each outcome to the view.
 * Each request runs on the RxJava io scheduler and is delivered on the Android main thread. The
 * loading indicator is shown when the request is subscribed, and hidden in onNext or onError,
 * because onCompleted does nothing. A response counts as success only when its code is 200. Both
 * subscriptions go into one composite so that onDestroy can cancel whatever is still pending.
 */
package com.zx.eselected.client.order.evaluate;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.order.detail.OrderDetailBean;
import com.zx.eselected.client.toools.ToastUtils;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderEvaluatePresenter extends BasePresenter {
    private OrderEvaluateDataManager mData;
    private IOrderEvaluateView mView;
    /**
     * Holds the subscriptions of every request started here. onDestroy sets it to null, so
     * getDetail and evaluate must not be called after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();//订阅管理
    /**
     * Used only to show a toast when the detail request returns a code other than 200.
     */
    private Context mContext;

    public OrderEvaluatePresenter(Context context, IOrderEvaluateView view) {
        mView = view;
        mData = new OrderEvaluateDataManager();
        mContext = context;
    }

    /**
     * 获取订单详情
     */
    public void getDetail(String oId) {
        mSubs.add(mData.getDetail(oId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        mView.hideLoading();
                        // A null bean is reported as an error tip instead of being passed to the
                        // view.
                        if (orderDetailBean == null) {
                            mView.showErrTip("获取订单信息失败");
                            return;
                        }
                        if (orderDetailBean.getCode() == 200) {
                            mView.onGetOrderDetail(orderDetailBean);
                        } else {
                            // Unlike evaluate, a non-200 detail response shows its message as a
                            // toast rather than through the view's error tip.
                            ToastUtils.ShowToast(mContext, orderDetailBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 评价
     */
    public void evaluate(JSONObject paramsObj) {
        mSubs.add(mData.evaluate(paramsObj)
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
                        // For example, a code of 500 shows the server's msg and skips
                        // onEvaluateResult.
                        if (resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                            return;
                        }
                        mView.onEvaluateResult(resultBean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy call a no-op once the field is null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
